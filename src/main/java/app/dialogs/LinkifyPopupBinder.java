/*
 * Static setters that write LinkifyPopup's package-visible settings and linkHandler fields
 * directly, so those fields must stay non-private in this package.
 */
package app.dialogs;

import app.appconfig.ZendeskHelper;

import richtext.TypefaceProvider;

public abstract class LinkifyPopupBinder implements dagger.MembersInjector {
    public static void setSettings(LinkifyPopup instance, TypefaceProvider settings) {
        instance.settings = settings;
    }

    public static void setLinkHandler(LinkifyPopup instance, ZendeskHelper linkHandler) {
        instance.linkHandler = linkHandler;
    }
}
