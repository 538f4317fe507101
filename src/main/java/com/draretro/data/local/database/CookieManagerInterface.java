/*
 * Contract for anything able to wipe stored cookies in one call.
 */
package com.draretro.data.local.database;

public interface CookieManagerInterface {

    void clearCookies();
}
