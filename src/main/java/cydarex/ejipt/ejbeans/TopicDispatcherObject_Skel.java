/*
 * Empty subclass; all skeleton behaviour comes from _CallableSkel.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableSkel;

public final class 
TopicDispatcherObject_Skel
	extends
		_CallableSkel
{

}
