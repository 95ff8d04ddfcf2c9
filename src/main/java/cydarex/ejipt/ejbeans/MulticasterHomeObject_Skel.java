/*
 * Relies wholly on _CallableSkel and declares only a public no-argument constructor.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final
    class MulticasterHomeObject_Skel extends _CallableSkel {
    
    public
        MulticasterHomeObject_Skel() {
    }


}
