/*
 * Builds the method table for the home of the TopicDispatcher entities, and passes properties and
 * an optional state array to _EntityHomeObject. Entries 0 to 3 are the home operations: two remove
 * overloads, getEJBMetaData and getHomeHandle. They are followed by ejbFindByPrimaryKey, ejbCreate
 * and ejbFindSuperTopics. The order of the table matches the consecutive call ids in
 * TopicDispatcherHomeObject_Stub.
 */
package cydarex.ejipt.ejbeans;

import cydarex.ejipt._AbstractHomeObject;
import cydarex.ejipt._BeanMethod;
import cydarex.ejipt._EntityHomeObject;

import java.rmi.Remote;
import java.util.Properties;

public final class 
TopicDispatcherHomeObject
	extends
		_EntityHomeObject	
	implements
		Remote

{
   /**
    * Equals removeHandleId in the stub; each later stub id adds one for each table position.
    */
   public static final long _base = 984607997187l;
   /**
    * Lazily filled Class cache that all seven entries read.
    */
   static Class     topicDispatcherHomeObjectClass;


   public
   TopicDispatcherHomeObject(
	Properties	props )

		throws
			Exception
   {
	super( props );
   }


   public
   TopicDispatcherHomeObject(
	Properties 	props,
	Object       [] 	state )

		throws
			Exception
   {
	super( props, state );
   }


   public static _BeanMethod[]
   _createMethods(
	Properties	props )

   {
	// Seven slots, in the same order as the stub ids 984607997187 to 984607997193.
	_BeanMethod[] bms = new _BeanMethod[ 7 ];

	// The two remove entries share a name and differ only in parameter type: javax.ejb.Handle
	// here, java.lang.Object in the next entry.
	bms[ 0 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "remove",
          new String[] {
	   "javax.ejb.Handle"
          ,
                            }, props, 2 );

	bms[ 1 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "remove",
          new String[] {
	   "java.lang.Object"
          ,
                            }, props, 2 );

	bms[ 2 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "getEJBMetaData",
          new String[] {
                            }, props, 2 );

	bms[ 3 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "getHomeHandle",
          new String[] {
                            }, props, 2 );

	// The three ejb-prefixed entries pass 0, 1 and 3 as the last argument, and every other entry
	// passes 2.
	bms[ 4 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "ejbFindByPrimaryKey",
          new String[] {
	   "cydarex.ejipt.ejbeans.TopicKey"
          ,
                            }, props, 0 );

	bms[ 5 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "ejbCreate",
          new String[] {
	   "java.lang.String"
          ,
                            }, props, 1 );

	// Index 6, so the matching stub id is 984607997187 + 6 = 984607997193, which is
	// findSuperTopicsId.
	bms[ 6 ] =
          _AbstractHomeObject._getMethod(
	  topicDispatcherHomeObjectClass == null ? 
                 topicDispatcherHomeObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.TopicDispatcherHomeObject" ) :  
                 topicDispatcherHomeObjectClass, "ejbFindSuperTopics",
          new String[] {
	   "cydarex.ejipt.ejbeans.TopicKey"
          ,
                            }, props, 3 );

	return bms;
   }


   /**
    * Same wrapping as in RoleObject: a missing class surfaces as NoClassDefFoundError.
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
