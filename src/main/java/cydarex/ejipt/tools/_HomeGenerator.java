/*
 * Generates the home class for a bean's home interface, which must be a public interface extending
 * javax.ejb.EJBHome; for entity beans the primary key class named in the properties must also load
 * and be Serializable. The generated class extends the entity or session home base and gets two
 * constructors that take the properties. Before the method table is written, entities must declare
 * findByPrimaryKey, and session beans need at least one create, which may have arguments only when
 * stateful. Each method's lookup name and code come from its create or find prefix.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

final class _HomeGenerator

    extends _Generator

{

    /**
     * Lazily filled class caches, separate from the same-named static fields of the other
     * generators.
     */
    static Class               ejbHomeClass;

    static Class               serializableClass;

    static Class               entityHomeObjectClass;

    static Class               sessionHomeObjectClass;

    static Class               collectionClass;

    static Class               enumerationClass;



    _HomeGenerator (Class      clazz,
                    Properties properties,
                    long       hash)
    {

        super (clazz, properties, hash);

    }//_HomeGenerator


    /**
     * Called from the _Generator constructor, after _properties and _isEntity are set; each failed
     * rule throws the exception from _Runtime._createException with a localized message.
     */
    void _checkClass ()
    {

        int modifiers = _clazz.getModifiers ();

        if (_clazz.isInterface () &&
            Modifier.isPublic (modifiers))
        {

            if (!(ejbHomeClass == null ? ejbHomeClass = loadClass ("javax.ejb.EJBHome") : ejbHomeClass).isAssignableFrom (_clazz))
            {

                throw _Runtime._createException (RB.getString (this,
                                                               "_HomeGenerator.notSubclass", //$NON-NLS-1$
                                                               _clazz.getName ()));
            }//if


            //  Check our primary key class.
            if (_isEntity)
            {

                String primaryKeyClassName = _properties.getProperty ("ejb.primaryKeyClassName"); //$NON-NLS-1$

                try
                {

                    // Loads and initializes the key class through the home interface's own class
                    // loader, so a key visible only to that loader is still found.
                    Class key = Class.forName (primaryKeyClassName, true, _clazz.getClassLoader ());


                    //  The primary key class must be serializable.
                    if (!(serializableClass == null ? serializableClass = loadClass ("java.io.Serializable") : serializableClass).isAssignableFrom (key))
                    {

                        //  It is not.  Throw an exception that explains this.
                        throw _Runtime._createException (RB.getString (this,
                                                                       "_HomeGenerator.mustBeSerializable", //$NON-NLS-1$
                                                                       primaryKeyClassName));
                    }//if

                }//try
                catch (ClassNotFoundException exc)
                {

                    throw _Runtime._createException (RB.getString (this,
                                                                   "_HomeGenerator.primaryKeyNotFound", //$NON-NLS-1$
                                                                   primaryKeyClassName));
                }//catch

            }//if


        }//if
        else throw _Runtime._createException (RB.getString (this,
                                                            "_HomeGenerator.notPublicInterface", //$NON-NLS-1$
                                                            _clazz.getName ()));

    }//_checkClass


    void _generateExtends (PrintWriter pw)
    {

        if (_isEntity)
        {

            pw.println ("extends " + (entityHomeObjectClass == null ? //$NON-NLS-1$

                                      entityHomeObjectClass = loadClass ("cydarex.ejipt._EntityHomeObject") : //$NON-NLS-1$

                                      entityHomeObjectClass).getName ());

        }//if
        else
        {

            pw.println ("extends " + (sessionHomeObjectClass == null ? //$NON-NLS-1$

                                      sessionHomeObjectClass = loadClass ("cydarex.ejipt._SessionHomeObject") : //$NON-NLS-1$

                                      sessionHomeObjectClass).getName ());

        }//else

    }//_generateExtends


    /**
     * Both generated constructors just pass their arguments to the superclass constructor of the
     * same shape.
     */
    void _generateConstructor (PrintWriter pw)
    {

        pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                    "(final java.util.Properties properties)"); //$NON-NLS-1$

        pw.println ("        throws Exception"); //$NON-NLS-1$

        pw.println ("    {");

        pw.println ("        super(properties);");

        pw.println ("    }");


        pw.println ();

        pw.println ();


        pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                    "(final java.util.Properties properties, final Object[] factories)"); //$NON-NLS-1$

        pw.println ("        throws Exception"); //$NON-NLS-1$

        pw.println ("    {");

        pw.println ("        super(properties, factories);");

        pw.println ("    }");

    }//_generateConstructor


    /**
     * For an entity the loop either finds findByPrimaryKey and returns or falls through to the
     * throw, so the create checks below apply only to session beans.
     */
    void _verifyMethods ()
    {

        if (_isEntity)
        {

            for (int inx = 0; inx < _methods.length; inx++)
            {

                if (_methods [inx].getName ().equals ("findByPrimaryKey")) //$NON-NLS-1$
                {

                    return;

                }//if

            }//for


            throw _Runtime._createException (RB.getString (this,
                                                           "_HomeGenerator.methodRequired")); //$NON-NLS-1$

        }//if


        int  count    = 0;

        // Compared without regard to case, so STATEFUL_SESSION also counts; any other value, or
        // none, is treated as stateless.
        boolean stateful = "stateful_session".equalsIgnoreCase (_properties.getProperty ("ejb.stateManagementType")); //$NON-NLS-1$ //$NON-NLS-2$


        for (int inx = 0; inx < _methods.length; inx++)
        {

            Method m = _methods [inx];


            // Only methods named exactly create are counted, and a stateless create with
            // parameters throws at once instead of being skipped.
            if (m.getName ().equals ("create")) //$NON-NLS-1$
            {


                //  Only stateful session beans may have create arguments.
                if (stateful || (m.getParameterTypes ()).length == 0)
                {

                    ++count;

                }//if
                else throw _Runtime._createException (RB.getString (this,
                                                                    "_HomeGenerator.cannotHaveArguments")); //$NON-NLS-1$

            }//if

        }//for


        if (count == 0)
        {

            throw _Runtime._createException (RB.getString (this,
                                                           "_HomeGenerator.mustHaveOneCreateMethod")); //$NON-NLS-1$

        }//if

    }//_verifyMethods


    /**
     * Codes: 1 for create; for an entity finder, 3 when it returns exactly java.util.Collection, 4
     * for exactly java.util.Enumeration, else 0; 2 for everything else. Since the checks use ==, a
     * finder returning java.util.List gets 0, and a session method named findAll gets 2.
     */
    int _getCode (String   name,
                  Class    returnType)
    {

        if (name.equals ("create")) //$NON-NLS-1$
        {

            return 1;

        }//if
        else if (_isEntity && name.startsWith ("find")) //$NON-NLS-1$
        {

            if (returnType == (collectionClass == null ? collectionClass = loadClass ("java.util.Collection") : collectionClass)) //$NON-NLS-1$
            {

                return 3;

            }//if
            else if (returnType == (enumerationClass == null ? enumerationClass = loadClass ("java.util.Enumeration") : enumerationClass)) //$NON-NLS-1$
            {

                return 4;

            }//if
            else return 0;

        }//if


        return 2;

    }//_getCode


    /**
     * Example: create becomes ejbCreate, and for entities findByPrimaryKey becomes
     * ejbFindByPrimaryKey, as the first letter is replaced by its capital after ejb; createWithId
     * is returned unchanged.
     */
    String _adjustName (String name)
    {

        if (name.equals ("create")) //$NON-NLS-1$
        {

            return "ejbC" + name.substring (1); //$NON-NLS-1$

        }//if
        else if (_isEntity && name.startsWith ("find")) //$NON-NLS-1$
        {

            return "ejbF" + name.substring (1); //$NON-NLS-1$

        }//if


        return name;

    }//_adjustName


    /**
     * Hides _Generator.loadClass for unqualified calls in this class, with the same missing-class
     * handling.
     */
    static Class loadClass (String name)
    {

        try
        {

            return Class.forName (name);


        }//try
        catch (ClassNotFoundException exc)
        {

            throw new NoClassDefFoundError (exc.getMessage ());

        }//catch

    }//loadClass

}//_HomeGenerator
