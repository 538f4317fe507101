/*
 * Kinds of action a chat answer can carry; Gson matches the constant names.
 */
package com.draretro.data.model.chat

enum class ActionType {
    POP,
    NAVIGATION,
    FREE_TEXT,
}
