/*
 * Generates the remote object class for a bean's remote interface, which must be a public
 * interface extending javax.ejb.EJBObject. The generated class extends the entity or session
 * object base, and its constructors take the matching home object plus, for entities, a primary
 * key. Every method keeps its own name and gets code 2, and no method rules are enforced because
 * _verifyMethods keeps the accepting default.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.util.Properties;

final class _ObjectGenerator

    extends _Generator

{

    /**
     * Lazily filled caches, distinct from the same-named fields in _HomeGenerator.
     */
    static Class               ejbObjectClass;

    static Class               entityObjectClass;

    static Class               sessionObjectClass;

    static Class               entityHomeObjectClass;

    static Class               sessionHomeObjectClass;



    _ObjectGenerator (Class      clazz,
                      Properties properties,
                      long       hash)
    {

        super (clazz, properties, hash);

    }//_ObjectGenerator


    /**
     * Runs from the _Generator constructor; a class that is not a public interface, or not an
     * EJBObject subtype, makes it throw with a localized message naming the class.
     */
    void _checkClass ()
    {

        int modifiers = _clazz.getModifiers ();

        if (_clazz.isInterface () &&
            Modifier.isPublic (modifiers))
        {

            if (!(ejbObjectClass == null ? ejbObjectClass = loadClass ("javax.ejb.EJBObject") : ejbObjectClass).isAssignableFrom (_clazz))
            {

                throw _Runtime._createException (RB.getString (this,
                                                               "_ObjectGenerator.notSubclass", //$NON-NLS-1$
                                                               _clazz.getName ()));
            }//if

        }//if
        else throw _Runtime._createException (RB.getString (this,
                                                            "_ObjectGenerator.notPublicInterface", //$NON-NLS-1$
                                                            _clazz.getName ()));

    }//_checkClass


    /**
     * _isEntity is false whenever properties were null, so such a class always extends
     * _SessionObject.
     */
    void _generateExtends (PrintWriter pw)
    {

        if (_isEntity)
        {

            pw.println ("extends " + (entityObjectClass == null ? //$NON-NLS-1$

                                      entityObjectClass = loadClass ("cydarex.ejipt._EntityObject") : //$NON-NLS-1$

                                      entityObjectClass).getName ());

        }//if
        else
        {

            pw.println ("extends " + (sessionObjectClass == null ? //$NON-NLS-1$

                                      sessionObjectClass = loadClass ("cydarex.ejipt._SessionObject") : //$NON-NLS-1$

                                      sessionObjectClass).getName ());

        }//else

    }//_generateExtends


    void _generateConstructor (PrintWriter pw)
    {

        // Entity constructors take the entity home and the key, session constructors only the
        // session home; each kind also has a variant with an Object[] of factories, and all four
        // only call the superclass constructor with the same arguments.
        if (_isEntity)
        {

            // The home type is written by its fully qualified name, e.g. public CartObject(final
            // cydarex.ejipt._EntityHomeObject home, final Object key).
            String name = (entityHomeObjectClass == null ?

                           entityHomeObjectClass = loadClass ("cydarex.ejipt._EntityHomeObject") : //$NON-NLS-1$

                           entityHomeObjectClass).getName ();


            pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                        "(final " +

                        name +

                        " home, final Object key)"); //$NON-NLS-1$

            pw.println ("        throws java.rmi.RemoteException"); //$NON-NLS-1$

            pw.println ("    {");

            pw.println ("        super(home, key);");

            pw.println ("    }");


            pw.println ();

            pw.println ();


            pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                        "(final " +

                        name +

                        " home, final Object key, final Object[] factories)"); //$NON-NLS-1$

            pw.println ("        throws java.rmi.RemoteException"); //$NON-NLS-1$

            pw.println ("    {");

            pw.println ("        super(home, key, factories);");

            pw.println ("    }");

        }//if
        else
        {

            String name = (sessionHomeObjectClass == null ?

                           sessionHomeObjectClass = loadClass ("cydarex.ejipt._SessionHomeObject") : //$NON-NLS-1$

                           sessionHomeObjectClass).getName ();


            pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                        "(final " +

                        name +

                        " home)"); //$NON-NLS-1$

            pw.println ("        throws java.rmi.RemoteException"); //$NON-NLS-1$

            pw.println ("    {");

            pw.println ("        super(home);");

            pw.println ("    }");


            pw.println ();

            pw.println ();


            pw.println ("    public " + _name + "Object" + //$NON-NLS-2$ //$NON-NLS-1$

                        "(final " +

                        name +

                        " home, final Object[] factories)"); //$NON-NLS-1$

            pw.println ("        throws java.rmi.RemoteException"); //$NON-NLS-1$

            pw.println ("    {");

            pw.println ("        super(home, factories);");

            pw.println ("    }");

        }//else

    }//_generateConstructor


    /**
     * Every remote method gets code 2 whatever its name or return type, and its name passes
     * through _adjustName unchanged.
     */
    int _getCode (String   name,
                  Class    returnType)
    {

        return 2;

    }//_getCode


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

}//_ObjectGenerator
