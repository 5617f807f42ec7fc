/*
 * Carries notice that one named field of a NavigationElement changed, checks its arguments, and
 * posts itself through BaseMessage's post. The text for a bad argument comes from
 * NavigationContext's Messages. That Messages is fetched on every construction but read only when
 * a check fails.
 */
package com.welravel.digitalcontentsdk.navigation.data.navigation;

import com.welravel.digitalcontentsdk.core.messaging.BaseMessage;
import com.welravel.digitalcontentsdk.navigation.core.NavigationContext;
import com.welravel.digitalcontentsdk.navigation.data.messages.Messages;

public class NavigationElementUpdatedMessage extends BaseMessage {

    protected NavigationElement navigationElement;

    private String className;

    private String fieldName;

    public NavigationElementUpdatedMessage(NavigationElement navigationElement, String fieldName) {
        super();
        Messages messages = NavigationContext.getMessages();

        if (navigationElement == null) {
            throw new IllegalArgumentException(messages.getString(
                    "navigationElementUpdatedMessage_navigationElement"));
        }

        if (fieldName == null) {
            throw new IllegalArgumentException(messages.getString(
                    "navigationElementUpdatedMessage_fieldName"));
        }

        // An empty name is refused just as null is.
        if (fieldName.length() < 1) {
            throw new IllegalArgumentException(messages.getString(
                    "navigationElementUpdatedMessage_badFieldName"));
        }

        this.navigationElement = navigationElement;
        // Records the runtime class, so a subclass of NavigationElement is named by its own
        // canonical name.
        this.className = navigationElement.getClass().getCanonicalName();
        this.fieldName = fieldName;
    }

    public NavigationElement getNavigationElement() {
        return navigationElement;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Reads the id from the element at call time, so it reflects any later setId rather than the
     * id when the message was posted.
     */
    public int getId() {
        return navigationElement.getId();
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Builds and posts in one step. Every NavigationElement setter that notifies goes through
     * here.
     */
    public static void postMessage(NavigationElement navigationElement, String fieldName) {
        new NavigationElementUpdatedMessage(navigationElement, fieldName).post();
    }
}
