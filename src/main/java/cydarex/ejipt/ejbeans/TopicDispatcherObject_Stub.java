/*
 * Client-side proxy that turns each call on the TopicDispatcher interface into one call to the
 * inherited _call method, passing a fixed Long id that names the operation and an Object array
 * holding the arguments. The eleven ids are consecutive constants, so every remote method has its
 * own id. Each remote method then maps failures back onto its own throws clause. An
 * InvocationTargetException is unwrapped and its cause rethrown if that cause is a declared
 * checked type; runtime and remote exceptions pass through unchanged, and any other exception is
 * wrapped in java.rmi.UnexpectedException. Results come back from _call as Object and are cast to
 * the declared return type.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._CallableStub;

public final class TopicDispatcherObject_Stub
    extends _CallableStub
    implements cydarex.ejipt.ejbeans.TopicDispatcher
{
    /**
     * The ids rise by one in declaration order, starting at 984607997187; two methods sharing an
     * id could not be told apart by _call, so a new operation needs a fresh value.
     */
    private static final java.lang.Long removeId = new java.lang.Long(984607997187L);
    private static final java.lang.Long getEJBHomeId = new java.lang.Long(984607997188L);
    private static final java.lang.Long getHandleId = new java.lang.Long(984607997189L);
    private static final java.lang.Long getPrimaryKeyId = new java.lang.Long(984607997190L);
    private static final java.lang.Long isIdenticalId = new java.lang.Long(984607997191L);
    private static final java.lang.Long getId = new java.lang.Long(984607997192L);
    private static final java.lang.Long getMulticasterId = new java.lang.Long(984607997193L);
    private static final java.lang.Long addQueueId = new java.lang.Long(984607997194L);
    private static final java.lang.Long findQueueId = new java.lang.Long(984607997195L);
    private static final java.lang.Long removeQueueId = new java.lang.Long(984607997196L);
    private static final java.lang.Long publishId = new java.lang.Long(984607997197L);
    
    /**
     * Builds a stub without passing a RemoteRef to the superclass; the other constructor is the
     * one that supplies a reference.
     */
    public TopicDispatcherObject_Stub() {
    }
    
    /**
     * Keeps no state of its own; the reference goes straight to the _CallableStub constructor.
     */
    public TopicDispatcherObject_Stub(java.rmi.server.RemoteRef r) {
        super(r);
    }
    
    /**
     * remove takes no arguments, so it passes the inherited _noParams array instead of building a
     * parameter array.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        try {
            _call(removeId, _noParams);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            // RemoveException is tested only in remove because remove is the sole method here that
            // declares it; in every method the cause checks follow that method's throws clause.
            if (_th instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException) _th;
            }
            // A cause of any other type is not allowed by the throws clause, so it is wrapped in
            // UnexpectedException, which extends RemoteException and is therefore declarable.
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * getEJBHome, getHandle and getPrimaryKey have the same shape as remove but return the reply
     * cast to their declared type; a reply of another type fails the cast with ClassCastException,
     * which leaves through the RuntimeException catch.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        try {
            return (javax.ejb.EJBHome) _call(getEJBHomeId, _noParams);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        try {
            return (javax.ejb.Handle) _call(getHandleId, _noParams);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        try {
            return (java.lang.Object) _call(getPrimaryKeyId, _noParams);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * Sends the other EJBObject as the only argument and expects a Boolean back, which is unboxed
     * to the primitive result.
     */
    public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0} ;
            return ((java.lang.Boolean) _call(isIdenticalId, _params)).booleanValue();
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * Forwards the _Filter and the int array unchanged; a JMSException cause is rethrown as its
     * own declared type alongside RemoteException.
     */
    public javax.jms.Message _get(cydarex.ejipt._jms._Filter p0, int[] p1) throws javax.jms.JMSException, java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0, p1} ;
            return (javax.jms.Message) _call(getId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException) _th;
            }
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    public cydarex.ejipt.ejbeans.Multicaster _getMulticaster(boolean filters) throws java.rmi.RemoteException {
        try {
            // A primitive boolean cannot go into an Object array, so filters is boxed as a Boolean
            // before the call.
            java.lang.Object[] _params = new java.lang.Object[] {new Boolean(filters)} ;
            return (cydarex.ejipt.ejbeans.Multicaster) _call(getMulticasterId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * _addQueue and _findQueue both send a queue name and cast the reply to MessageQueue; only
     * _findQueue lets a FinderException cause through, while in _addQueue such a cause would be
     * wrapped as unexpected.
     */
    public cydarex.ejipt.ejbeans.MessageQueue _addQueue(java.lang.String p0) throws java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0} ;
            return (cydarex.ejipt.ejbeans.MessageQueue) _call(addQueueId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    public cydarex.ejipt.ejbeans.MessageQueue _findQueue(java.lang.String p0) throws javax.ejb.FinderException, java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0} ;
            return (cydarex.ejipt.ejbeans.MessageQueue) _call(findQueueId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException) _th;
            }
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * The method is void, so whatever _call returns is discarded.
     */
    public void _removeQueue(java.lang.String p0) throws java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0} ;
            _call(removeQueueId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
    
    /**
     * Sends the message and the flag boxed as a Boolean; JMSException and RemoteException causes
     * are rethrown, and any other cause is wrapped.
     */
    public void _publish(javax.jms.Message p0, boolean p1) throws javax.jms.JMSException, java.rmi.RemoteException {
        try {
            java.lang.Object[] _params = new java.lang.Object[] {p0, new Boolean(p1)} ;
            _call(publishId, _params);
        } catch (java.lang.reflect.InvocationTargetException _e) {
            java.lang.Throwable _th = _e.getTargetException();
            if (_th instanceof javax.jms.JMSException) {
                throw (javax.jms.JMSException) _th;
            }
            if (_th instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException) _th;
            }
            throw new java.rmi.UnexpectedException("Undeclared checked exception", (java.lang.Exception) _th);
        } catch (java.lang.RuntimeException _e) {
            throw _e;
        } catch (java.rmi.RemoteException _e) {
            throw _e;
        } catch (java.lang.Exception _e) {
            throw new java.rmi.UnexpectedException("Unexpected exception", _e);
        }
    }
}
