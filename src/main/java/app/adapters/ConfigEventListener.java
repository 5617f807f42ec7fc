/*
 * Adapts ExtensionEventListener so that each heard event goes to one of two static handlers on a
 * ConfigurationExtension, chosen by an integer fixed at construction.
 */
package app.adapters;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionEventListener;
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension;

public final class ConfigEventListener
    implements ExtensionEventListener {

  public final int kind;
  public final ConfigurationExtension extension;

  public ConfigEventListener(ConfigurationExtension extension, int kind) {
    this.kind = kind;
    this.extension = extension;
  }

  @Override // com.adobe.marketing.mobile.ExtensionEventListener
  public final void hear(Event event) {
    // Only kind 0 selects c; every other value, negatives included, falls to b.
    switch (kind) {
    case 0:
        ConfigurationExtension.c(this.extension, event);
        return;
    default:
        ConfigurationExtension.b(this.extension, event);
        return;
    }
  }
}
