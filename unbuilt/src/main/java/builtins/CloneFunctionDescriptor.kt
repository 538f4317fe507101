package builtins

import Da.o_2
import Wb.n_2
import gb.D_2
import gb.a0_2
import gb.e_2
import gb.t_2
import jb.G_2

class CloneFunctionDescriptor(storageManager: n_2, containingClass: e_2) : Qb.e_2(storageManager, containingClass) {

    // Declares a single open "clone" function on the containing class
    override fun i(): List<G_2> {
        val function = G_2.n1(l(), hb.g_2.M.b(), cloneName, gb.b_2.a_2.DECLARATION, a0_2.a)
        function.T0(
            null, l().L0(), o_2.j(), o_2.j(), o_2.j(),
            Nb.c_2.j(l()).i(), D_2.OPEN, t_2.c
        )
        return o_2.e<G_2>(function)
    }

    companion object {
        /**
         * One shared name, so every descriptor declares its function as "clone".
         */
        val cloneName: Fb.f_2 = Fb.f_2.j("clone")
    }

}
