/*
 * Lets one JUnit validation step handle three kinds of test-class element, picked by a mode fixed
 * at construction. Mode 0 uses the test class itself, mode 1 its annotated fields, and any other
 * mode its annotated methods. Call validateTargets with elements from collectTargets on the same
 * instance: it casts each element to the type that mode collects, and a mismatch throws
 * ClassCastException.
 */
package app.junit2;

import java.util.Collections;
import java.util.List;

import org.junit.runners.model.Annotatable;
import org.junit.runners.model.FrameworkField;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.TestClass;
import org.junit.validator.AnnotationValidator;
import org.junit.validator.AnnotationValidatorFactory;

public final class ValidatorDispatcher {
    public static final AnnotationValidatorFactory validatorFactory = new AnnotationValidatorFactory();
    public final int mode;

    public ValidatorDispatcher(int mode) {
        this.mode = mode;
    }

    public final List collectTargets(TestClass testClass) {
        switch (this.mode) {
            case 0:
                // Wraps the single test class in a one-element list, so every mode returns a list.
                return Collections.singletonList(testClass);
            case 1:
                return testClass.getAnnotatedFields();
            default:
                return testClass.getAnnotatedMethods();
        }
    }

    public final List validateTargets(AnnotationValidator annotationValidator, Annotatable annotatable) {
        switch (this.mode) {
            case 0:
                return annotationValidator.validateAnnotatedClass((TestClass) annotatable);
            case 1:
                return annotationValidator.validateAnnotatedField((FrameworkField) annotatable);
            // Every mode other than 0 and 1 lands here, matching the methods that collectTargets
            // returns for those modes.
            default:
                return annotationValidator.validateAnnotatedMethod((FrameworkMethod) annotatable);
        }
    }
}
