/*
 * Builds the method table for the remote entity class RoleObject, and supplies constructors that
 * hand a home, a primary key and an optional state array to _EntityObject. Each of the ten entries
 * is looked up by method name and parameter type names through _AbstractObject._getMethod. Entries
 * 0 to 4 are the javax.ejb.EJBObject operations, and entries 5 to 9 are getName, isMember,
 * addMember, removeMember and members. Every entry reads one static Class field, which is loaded
 * on first use.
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
RoleObject
	extends
		_EntityObject	
	implements
		Remote

{
   /**
    * The l suffix is needed because 984607997187 is larger than int's maximum of 2147483647; the
    * same value is _base in the other generated classes here.
    */
   public static final long _base = 984607997187l;
   /**
    * Cache for the RoleObject Class; it is null until the first table entry in _createMethods
    * loads it through classForName, and later entries reuse it.
    */
   static Class     roleObjectClass;


   public
   RoleObject( 
	_EntityHomeObject    home,
	Object			primaryKey )

		throws
			RemoteException

   {
	super( home, primaryKey );
   }

   public
   RoleObject( 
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
	// Ten slots, one per assignment below. The size must change with the entries: an added bms[10]
	// throws ArrayIndexOutOfBoundsException, and a dropped entry leaves a null slot.
	_BeanMethod[] bms = new _BeanMethod[ 10 ];

	// The conditional assignment loads the class only while the cache is null; the empty type list
	// selects the no-argument remove.
	bms[ 0 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "remove",
          new String[] {
                            }, props, 2 );

	bms[ 1 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "getEJBHome",
          new String[] {
                            }, props, 2 );

	bms[ 2 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "getHandle",
          new String[] {
                            }, props, 2 );

	bms[ 3 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "getPrimaryKey",
          new String[] {
                            }, props, 2 );

	// Types are fully qualified names, so isIdentical is looked up with a single
	// javax.ejb.EJBObject parameter; the trailing comma adds no element.
	bms[ 4 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "isIdentical",
          new String[] {
	   "javax.ejb.EJBObject"
          ,
                            }, props, 2 );

	bms[ 5 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "getName",
          new String[] {
                            }, props, 2 );

	bms[ 6 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "isMember",
          new String[] {
	   "cydarex.ejipt.ejbeans.Principal"
          ,
                            }, props, 2 );

	bms[ 7 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "addMember",
          new String[] {
	   "cydarex.ejipt.ejbeans.Principal"
          ,
                            }, props, 2 );

	bms[ 8 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "removeMember",
          new String[] {
	   "cydarex.ejipt.ejbeans.Principal"
          ,
                            }, props, 2 );

	bms[ 9 ] =
          _AbstractObject._getMethod(
	  roleObjectClass == null ? 
                 roleObjectClass = 
                 classForName( "cydarex.ejipt.ejbeans.RoleObject" ) :  roleObjectClass, "members",
          new String[] {
                            }, props, 2 );
	return bms;
   }


   /**
    * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
    * _createMethods needs no throws clause; only the message is carried over.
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
