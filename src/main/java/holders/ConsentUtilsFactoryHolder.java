package holders;

import com.welravel.sourcepoint.ConsentUtils_Factory;

/**
 * Holds the one stateless ConsentUtils_Factory that ConsentUtils_Factory.create() hands out.
 */
public final class ConsentUtilsFactoryHolder {
    public static final ConsentUtils_Factory INSTANCE = new ConsentUtils_Factory();

    private ConsentUtilsFactoryHolder() {
    }
}
