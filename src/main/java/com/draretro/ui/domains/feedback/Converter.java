/*
 * Contract for turning one untyped object into another; DetailConverter implements it.
 */
package com.draretro.ui.domains.feedback;

interface Converter {
    Object convert(Object data);
}
