/*
 * Writes the Java source of a public final class named after the inspected class plus Object,
 * using reflection over that class. The constructor calls _checkClass, splits the class name into
 * package and simple name, and gathers the public methods once with _loadMethods. _generate then
 * writes the header and class opening, with _generateExtends and _generateConstructor called from
 * _begin. It next runs _verifyMethods, then writes a static _createMethods table that calls
 * _adjustName and _getCode for each method, and finally closes the class. Subclasses change the
 * output only through these hooks.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Constants;
import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Properties;

abstract class _Generator

    implements _Constants

{

    final Class                _clazz;

    final Properties           _properties;

    /**
     * True only when properties were supplied and hold no ejb.stateManagementType entry; null
     * properties, as _SkelGenerator passes, make it false.
     */
    final boolean              _isEntity;

    final long                 _hash;


    String                     _name;

    /**
     * Stays null for a class in the default package, which leaves out both the package
     * subdirectory and the package statement.
     */
    String                     _package;

    /**
     * Filled once by _loadMethods; its order fixes the index N used for signatureN and methods[N]
     * in the generated code.
     */
    Method []                  _methods;


    static Class               objectClass;


    _Generator (Class      clazz,
                Properties properties,
                long       hash)
    {

        _clazz      = clazz;
        _properties = properties;
        _isEntity   = _properties == null ? false : _properties.getProperty ("ejb.stateManagementType") == null; //$NON-NLS-1$
        _hash       = hash;

        // Runs before the name split and method loading, so an override can read _clazz,
        // _properties, _isEntity and _hash but not _name, _package or _methods; a throw here
        // aborts construction.
        _checkClass ();


        String name      = _clazz.getName ();

        int    lastPoint = name.lastIndexOf ('.');

        // Example: a.b.Cart splits at its last dot into package a.b and name Cart, while a name
        // with no dot becomes _name whole.
        if ((lastPoint >= 0))
        {

            _name    = name.substring     (lastPoint + 1);
            _package = name.substring     (0, lastPoint);

        }//if
        else _name = name;


        _loadMethods ();

    }//_Generator


    File _generate (File dir)

        throws IOException

    {

        _Runtime._logMessage (RB.getString (this,
                                            "_Generator.generating", //$NON-NLS-1$
                                            _name));


        if (_package != null)
        {

         dir = new File (dir, _package.replace ('.', '/'));

        }//if

        dir.mkdirs ();


        File       file = new File (dir, _name + "Object.java"); //$NON-NLS-1$

        PrintWriter pw   = new PrintWriter (new BufferedWriter (new FileWriter (file)));

        try
        {

            _begin (pw);

            // Verification runs after the header, class line and constructors are already written;
            // if it throws, the finally block still closes the writer and the partly written file
            // stays on disk.
            _verifyMethods ();

            _generateCreator (pw);

            _end (pw);

        }//try
        finally
        {

         pw.close ();

        }//finally


        return file;

    }//_generate


    void _checkClass ()
    {
    }//_checkClass


    void _verifyMethods ()
    {
    }//_verifyMethods


    void _generateExtends (PrintWriter pw)
    {
    }//_generateExtends


    void _generateConstructor (PrintWriter pw)
    {
    }//_generateConstructor


    /**
     * Supplies the integer written as the last _getMethod argument for each method; the default
     * throws, so a subclass that reaches _generateCreator has to override it.
     */
    int _getCode (String   name,
                  Class    returnType)
    {

        throw new IllegalStateException ();

    }//_getCode


    String _adjustName (String name)
    {

        return name;

    }//_adjustName


    /**
     * Keeps the public methods of _clazz that are not declared by java.lang.Object, one per name
     * and parameter list. On a clash the version from the more derived declaring type wins: with
     * Base.foo(int) already kept, Sub.foo(int) from a Sub extending Base replaces it at the same
     * index, while the reverse arrival order leaves Sub's version in place. Between unrelated
     * declaring types the first one seen stays.
     */
    final void _loadMethods ()
    {

        ArrayList list  = new ArrayList ();

        Method [] m1    = _clazz.getMethods ();

        Method [] m2    = (objectClass == null ? objectClass = loadClass ("java.lang.Object") : objectClass).getMethods (); //$NON-NLS-1$

        int       end   = m1.length;


        outerloop:

            //  Examine Methods.
            for (int inx = 0; inx < end; inx++)
            {

                Method m = m1 [inx];


                //  Skip the methods inherited from java.lang.Object.
                for (int i = 0; i < m2.length; i++)
                {

                    // Method.equals also compares the declaring class, so only methods whose
                    // declaring class is Object itself are dropped here.
                    if (m.equals (m2 [i]))
                    {

                        continue outerloop;

                    }//if

                }//for


                //  Include this Method, if it is not
                //  already in through an inherited version,
                //  or if it is more recent.
                int size = list.size ();

                for (int i = 0; i < size; i++)
                {

                    Method m3 = (Method) list.get (i);


                    if (m3.getName ().equals (m.getName ()) &&
                        _arrayEquals (m3.getParameterTypes (),
                                      m.getParameterTypes ()))
                    {

                        if (m3.getDeclaringClass ().isAssignableFrom (m.getDeclaringClass ()))
                        {

                            list.set (i, m);

                        }//if

                        continue outerloop;

                    }//if

                }//for


                list.add (m);

            }//for

        end = list.size ();

        _methods = new Method [end];

        for (int i = 0; i < end; i++)
        {

         _methods [i] = (Method) list.get (i);

        }//for

    }//_loadMethods


    /**
     * True only for arrays of the same runtime type and length with pairwise equal elements; two
     * empty parameter arrays match.
     */
    private static boolean _arrayEquals (Object [] array1,
                                         Object [] array2)
    {

        if (array1.getClass ().equals (array2.getClass ()))
        {

            if (array1.length == array2.length)
            {

                for (int i = 0; i < array1.length; i++)
                {

                    if (!array1 [i].equals (array2 [i]))
                    {

                        return false;

                    }//if

                }//for

                return true;

            }//if

        }//if


        return false;

    }//_arrayEquals


    private void _begin (PrintWriter pw)
    {

        pw.println ("/*"); //$NON-NLS-1$

        pw.println ("**   " + RB.getString (this, "_Generator.doNotModify")); //$NON-NLS-1$ //$NON-NLS-2$

        pw.println ("**   " + RB.getString (this, "_Generator.subjectToChange")); //$NON-NLS-1$ //$NON-NLS-2$

        pw.println ("*/"); //$NON-NLS-1$

        pw.println ();


        if (_package != null)
        {

            pw.println ("package " + _package + ";"); //$NON-NLS-2$ //$NON-NLS-1$

        }//if

        pw.println ();

        pw.println ();


        pw.println ("public final");

        pw.println ("class " + _name + "Object"); //$NON-NLS-1$ //$NON-NLS-2$


        _generateExtends (pw);


        pw.println ("implements java.rmi.Remote"); //$NON-NLS-1$


        pw.println ("{");

        // Example: a hash of 42 yields public static final long _base = 42L;
        pw.println ("    public static final long _base = " + _hash + "L;"); //$NON-NLS-2$ //$NON-NLS-1$

        pw.println ();

        pw.println ();


        _generateConstructor (pw);

    }//_begin


    private void _generateCreator (PrintWriter pw)
    {

        pw.println ();

        pw.println ();

        pw.println ("    public static cydarex.ejipt._BeanMethod[] " + //$NON-NLS-1$

                    "_createMethods(final java.util.Properties properties)"); //$NON-NLS-1$

        pw.println ("    {");

        pw.println ("        final cydarex.ejipt._BeanMethod[] methods = " + //$NON-NLS-2$ //$NON-NLS-1$

                                      "new cydarex.ejipt._BeanMethod[" + //$NON-NLS-1$

                                      _methods.length +

                                      "];"); //$NON-NLS-1$

        pw.println ();


        for (int inx = 0; inx < _methods.length; inx++)
        {

            // For a home create() at index 0 with _name Cart, the emitted lines are final String[]
            // signature0 = {}; and methods[0] = _getMethod(CartObject.class, "ejbCreate",
            // signature0, properties, 1);
            Method m    = _methods [inx];

            String name = m.getName ();


            //  Write the signature array.
            pw.print ("        final String[] signature" + inx + " = {"); //$NON-NLS-2$ //$NON-NLS-1$

            // For foo(int, java.lang.String) the array line reads signature0 = { "int",
            // "java.lang.String" }; with a comma between entries and a space after the last, using
            // Class.getName for each type.
            Class  [] pc = m.getParameterTypes ();

            for (int i = 0; i < pc.length; i++)
            {

                pw.print (" \"" + pc [i].getName () + "\""); //$NON-NLS-1$ //$NON-NLS-2$


                if (i < pc.length - 1)
                {

                    pw.print (",");

                }//if
                else pw.print (" ");

            }//for


            pw.println ("};"); //$NON-NLS-1$



            //  Create the method.

            pw.println ("        methods[" + inx + "] = " + //$NON-NLS-2$ //$NON-NLS-1$

                        "_getMethod(" +

                        _name +

                        "Object.class, \"" + //$NON-NLS-2$ //$NON-NLS-1$

                        _adjustName (name) +

                        "\", " + //$NON-NLS-1$

                        "signature" + inx + ", " + //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

                        "properties, " +

                        _getCode (name, m.getReturnType ()) +

                        ");"); //$NON-NLS-1$


            pw.println ();

        }//for


        pw.println ("        return methods;");

        pw.println ("    }");


    }//_generateCreator


    private void _end (PrintWriter pw)
    {

        pw.println ("}"); //$NON-NLS-1$

    }//_end


    /**
     * Turns a missing class into a NoClassDefFoundError with the same message, so the lazy cache
     * expressions need no checked exception handling.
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

}//_Generator
