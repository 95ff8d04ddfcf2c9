/*
 * Adds nothing to _CallableSkel except a public no-argument constructor.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final
    class MessageQueueObject_Skel extends _CallableSkel {
    
    public
        MessageQueueObject_Skel() {
    }


}
