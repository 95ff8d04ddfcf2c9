/*
 * Builds the method table for the remote TopicDispatcherObject entity, and supplies constructors
 * that hand a home, a primary key and an optional state array to _EntityObject. Entries 0 to 4 are
 * the javax.ejb.EJBObject operations. They are followed by six underscore-prefixed operations:
 * _get, _getMulticaster, _addQueue, _findQueue, _removeQueue and _publish. Each entry is found by
 * name and parameter type names through _AbstractObject._getMethod, using a Class object that is
 * cached in a static field on first use.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;
import cydarex.ejipt._EntityObject;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

  public final class 
TopicDispatcherObject
	extends
		_EntityObject	
	implements
		Remote

{
   /**
    * Same base value as the other generated classes in this package; nothing in this class reads
    * it.
    */
   public static final long _base = 984607997187l;
   /**
    * Null until the first entry in _createMethods loads it; every later entry reuses it.
    */
   static Class     topicDispatcherObjectClass;


   public
   TopicDispatcherObject( 
	_EntityHomeObject    home,
	Object			primaryKey )

		throws
			RemoteException

   {
	super( home, primaryKey );
   }

   /**
    * Like the two-argument constructor, but also hands an Object array of state to _EntityObject.
    */
   public
   TopicDispatcherObject( 
	_EntityHomeObject    home,
	Object			primaryKey,
	Object                 [] state )

		throws
			RemoteException

   {
	super( home, primaryKey, state );
   }

   public static _BeanMethod[]
   _createMethods(
	Properties	props )

   {
	// Eleven slots; the array size and the entries must stay in step.
	_BeanMethod[] bms = new _BeanMethod[ 11 ];

	bms[ 0 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "remove",
          new String[] {
                            }, props, 2 );

	bms[ 1 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "getEJBHome",
          new String[] {
                            }, props, 2 );

	bms[ 2 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "getHandle",
          new String[] {
                            }, props, 2 );

	bms[ 3 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "getPrimaryKey",
          new String[] {
                            }, props, 2 );

	bms[ 4 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "isIdentical",
          new String[] {
	   "javax.ejb.EJBObject"
          ,
                            }, props, 2 );

	// "[I" is the name Class.getName gives int[], so _get is looked up as taking a _Filter and an
	// int array.
	bms[ 5 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_get",
          new String[] {
	   "cydarex.ejipt._jms._Filter"
          ,"[I"                  }, props, 2 );

	// Primitive parameter types are written by keyword, as Class.getName gives them.
	bms[ 6 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_getMulticaster",
          new String[] {
	   "boolean"
          ,
                            }, props, 2 );

	// _addQueue, _findQueue and _removeQueue each take one String and differ only in name.
	bms[ 7 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_addQueue",
          new String[] {
	   "java.lang.String"
          ,
                            }, props, 2 );

	bms[ 8 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_findQueue",
          new String[] {
	   "java.lang.String"
          ,
                            }, props, 2 );

	bms[ 9 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_removeQueue",
          new String[] {
	   "java.lang.String"
          ,
                            }, props, 2 );

	// A two-parameter lookup: a javax.jms.Message, then a boolean, in declaration order.
	bms[ 10 ] =
          _AbstractObject._getMethod(
	  topicDispatcherObjectClass == null ? 
                 topicDispatcherObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherObject" ) :  
                 topicDispatcherObjectClass, "_publish",
          new String[] {
	   "javax.jms.Message"
          ,
	   "boolean"
          ,
                            }, props, 2 );
	// Entries are returned in array order; no slot is null as long as every index from 0 to 10 is
	// assigned above.
	return bms;
   }


   /**
    * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing class makes _createMethods
    * fail with an Error.
    */
   static Class
   classForName(
	String name )

   {
	try
	{
          return Class.forName( name );
	}
	catch (
		ClassNotFoundException      x )
	{
          throw new NoClassDefFoundError( x.getMessage() );
	}
   }

}
