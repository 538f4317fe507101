/*
 * Holds two integer colour variables declared with Var.define, both defaulting to null. getColor
 * hands out the Var itself, not its value.
 */
package com.draretro.data.leanplum;

import com.leanplum.Var;

public enum LeanplumColorVars {

    BUSINESS_PARTNER_COLOR(Var.define("businessPartnerColor", null)),
    BUSINESS_PARTNER_TEXT_COLOR(Var.define("businessPartnerTextColor", null)),
    ;

    private Var<Integer> color;


    LeanplumColorVars(Var<Integer> v) {
        color = v;
    }

    public Var<Integer> getColor() {
        return color;
    }
}
