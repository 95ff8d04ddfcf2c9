/*
 * Writes a skeleton source file named after the interface plus Object_Skel, holding only a header
 * comment, the package line and an empty public final class extending _CallableSkel. It passes
 * null properties, so _isEntity is false, and it replaces _generate, so no method table, _base
 * constant or constructors are written.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

final class _SkelGenerator

    extends _Generator

{

    /**
     * Lazily loaded superclass, cached for all instances.
     */
    static Class               callableSkelClass;




    _SkelGenerator (Class      clazz,
                    long       hash)
    {

        super (clazz, null, hash);

    }//_SkelGenerator


    /**
     * Uses the same directory and writer handling as _Generator._generate but calls only this
     * class's _begin and _end, which are separate from the private methods of the same names in
     * _Generator.
     */
    File _generate (File dir)

        throws IOException

    {

        _Runtime._logMessage (RB.getString (this,
                                            "_SkelGenerator.generating", //$NON-NLS-1$
                                            _name));


        if (_package != null)
        {

         dir = new File (dir, _package.replace ('.', '/'));

        }//if

        dir.mkdirs ();


        File       file = new File (dir, _name + "Object_Skel.java"); //$NON-NLS-1$

        PrintWriter pw   = new PrintWriter (new BufferedWriter (new FileWriter (file)));

        try
        {

            _begin (pw);

            _end (pw);

        }//try
        finally
        {

         pw.close ();

        }//finally


        return file;

    }//_generate


    void _generateExtends (PrintWriter pw)
    {

        pw.println ("extends " + (callableSkelClass == null ? //$NON-NLS-1$

                                  callableSkelClass = loadClass ("cydarex.ejipt._CallableSkel") : //$NON-NLS-1$

                                  callableSkelClass).getName ());


    }//_generateExtends


    /**
     * Unlike the base header, this class line has no implements clause, and the body opened here
     * is closed by _end with nothing between.
     */
    private void _begin (PrintWriter pw)
    {

        pw.println ("/*"); //$NON-NLS-1$

        pw.println ("**   " + RB.getString (this, "_SkelGenerator.doNotModify")); //$NON-NLS-1$ //$NON-NLS-2$

        pw.println ("**   " + RB.getString (this, "_SkelGenerator.subjectToChange")); //$NON-NLS-1$ //$NON-NLS-2$

        pw.println ("*/"); //$NON-NLS-1$

        pw.println ();


        if (_package != null)
        {

            pw.println ("package " + _package + ";"); //$NON-NLS-2$ //$NON-NLS-1$

        }//if

        pw.println ();

        pw.println ();


        pw.println ("public final");

        pw.println ("class " + _name + "Object_Skel"); //$NON-NLS-2$ //$NON-NLS-1$


        _generateExtends (pw);


        pw.println ("{");

    }//_begin


    private void _end (PrintWriter pw)
    {

        pw.println ("}"); //$NON-NLS-1$

    }//_end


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

}//_SkelGenerator
