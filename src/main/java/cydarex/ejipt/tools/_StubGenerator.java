/*
 * Writes Java source for a stub class named after the inherited `_name` plus "Object_Stub", which
 * implements the type `_name` and forwards each method in the inherited `_methods` array through
 * `_call` with a per-method Long id. `_generate` opens the output file, then fills it in a fixed
 * order: `_begin` writes the header, fields and constructors, `_generateMethods` writes one method
 * per entry, and `_end` closes the class. The ids in `_begin` and the method bodies both use the
 * array index, so `_methods` must not change between those calls. Primitive arguments are boxed
 * and primitive results unboxed as source text. Class objects used for type checks are loaded
 * lazily into static fields shared by every instance.
 */
package cydarex.ejipt.tools;

import cydarex.ejipt._Runtime;
import cydarex.ejipt._util.RB;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;

final
class _StubGenerator extends _Generator
{
    /**
     * The hash is the base for the generated method ids; the second superclass argument is always
     * null here.
     */
    _StubGenerator(final Class clazz, final long hash)
    {
        super(clazz, null, hash);
    }

    /**
     * Package dots become directories, e.g. package a.b and name Foo give
     * destinationDir/a/b/FooObject_Stub.java, and that file is returned.
     */
    File
    _generate(final File destinationDir)
        throws IOException
    {
        _Runtime._logMessage(RB.getString(this, "_StubGenerator.generating",
                super._name));

        File destinationDir2 = destinationDir;
        if (super._package != null)
        {
            destinationDir2 = new File(destinationDir,
                    super._package.replace('.', '/'));
        }
        // The boolean result of mkdirs is not checked, since it is also false when the directories
        // already exist; an unusable directory surfaces as an IOException from FileWriter instead.
        destinationDir2.mkdirs();

        final File file = new File(destinationDir2, super._name + "Object_Stub.java");
        final PrintWriter out = new PrintWriter(
                new BufferedWriter(new FileWriter(file)));
        // The order matters because `_begin` opens the class body and `_end` closes it; the
        // finally block closes the writer even when generation throws.
        try
        {
            _begin(out);
            _generateMethods(out);
            _end(out);
        }
        finally
        {
            out.close();
        }

        return file;
    }

    /**
     * The Class objects are loaded once, on first use, and kept in the static fields; a missing
     * class raises NoClassDefFoundError from loadClass.
     */
    void
    _generateExtends(final PrintWriter out)
    {
        // Home interfaces get a referenceable stub, all others a callable one.
        if ((ejbHomeClass == null ?
                (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass).isAssignableFrom(super._clazz)) {
                out.println("extends " + (referenceableStubClass == null ?
                        (referenceableStubClass = loadClass("cydarex.ejipt._ReferenceableStub")) :
                        referenceableStubClass).getName());
        } else {
                out.println("extends " + (callableStubClass == null ?
                        (callableStubClass = loadClass("cydarex.ejipt._CallableStub")) :
                        callableStubClass).getName());
        }
    }

    /**
     * Array types are rebuilt as source syntax because getName on an array gives a descriptor
     * form; recursion handles nesting, e.g. int[][] becomes "int" + "[]" + "[]".
     */
    private String
    _getTypeName(final Class clazz)
    {
        String name = clazz.getName();
        if (clazz.isArray())
        {
            name = _getTypeName(clazz.getComponentType()) + "[]";
        }
        return name;
    }

    /**
     * Returns a source expression that puts the argument into the Object array: an int param0
     * becomes "new Integer(param0)", while any reference type passes the name through unchanged.
     */
    private String
    _getParameter(final Class clazz, final String name)
    {
        String returnValue = name;
        if (clazz.isPrimitive())
        {
            if (clazz == Boolean.TYPE)
            {
                returnValue = "new Boolean(" + name + ")";
            }
            else if (clazz == Byte.TYPE)
            {
                returnValue = "new Byte(" + name + ")";
            }
            else if (clazz == Character.TYPE)
            {
                returnValue = "new Character(" + name + ")";
            }
            else if (clazz == Double.TYPE)
            {
                returnValue = "new Double(" + name + ")";
            }
            else if (clazz == Float.TYPE)
            {
                returnValue = "new Float(" + name + ")";
            }
            else if (clazz == Integer.TYPE)
            {
                returnValue = "new Integer(" + name + ")";
            }
            else if (clazz == Long.TYPE)
            {
                returnValue = "new Long(" + name + ")";
            }
            else if (clazz == Short.TYPE)
            {
                returnValue = "new Short(" + name + ")";
            }
        }
        return returnValue;
    }

    /**
     * Opens the call expression that `_getCallPostfix` later closes. A primitive return type adds
     * a cast to its wrapper class so the result can be unboxed. Any other type, including void
     * (whose Class reports isPrimitive but matches no branch), gets the bare "_call(".
     */
    private String
    _getCallPrefix(final String methodName, final Class returnType)
    {
        String returnValue = "_call(";
        if (returnType.isPrimitive())
        {
            if (returnType == Boolean.TYPE)
            {
                returnValue = "((Boolean)_call(";
            }
            else if (returnType == Byte.TYPE)
            {
                returnValue = "((Byte)_call(";
            }
            else if (returnType == Character.TYPE)
            {
                returnValue = "((Character)_call(";
            }
            else if (returnType == Double.TYPE)
            {
                returnValue = "((Double)_call(";
            }
            else if (returnType == Float.TYPE)
            {
                returnValue = "((Float)_call(";
            }
            else if (returnType == Integer.TYPE)
            {
                returnValue = "((Integer)_call(";
            }
            else if (returnType == Long.TYPE)
            {
                returnValue = "((Long)_call(";
            }
            else if (returnType == Short.TYPE)
            {
                returnValue = "((Short)_call(";
            }
        }
        return returnValue;
    }

    /**
     * Closes the cast paren opened by the prefix and unboxes it, e.g. ").intValue()"; for
     * reference and void returns it adds nothing.
     */
    private String
    _getCallPostfix(final String methodName, final Class returnType)
    {
        String returnValue = "";
        if (returnType.isPrimitive())
        {
            if (returnType == Boolean.TYPE)
            {
                returnValue = ").booleanValue()";
            }
            else if (returnType == Byte.TYPE)
            {
                returnValue = ").byteValue()";
            }
            else if (returnType == Character.TYPE)
            {
                returnValue = ").charValue()";
            }
            else if (returnType == Double.TYPE)
            {
                returnValue = ").doubleValue()";
            }
            else if (returnType == Float.TYPE)
            {
                returnValue = ").floatValue()";
            }
            else if (returnType == Integer.TYPE)
            {
                returnValue = ").intValue()";
            }
            else if (returnType == Long.TYPE)
            {
                returnValue = ").longValue()";
            }
            else if (returnType == Short.TYPE)
            {
                returnValue = ").shortValue()";
            }
        }
        return returnValue;
    }

    /**
     * With `_hash` 1000 and three methods, the fields are _id0 = 1000L, _id1 = 1001L and _id2 =
     * 1002L. The RemoteRef constructor hands its reference to the stub superclass.
     */
    private void
    _begin(final PrintWriter out)
    {
        out.println("/*");
        out.println("**   "
                + RB.getString(this, "_StubGenerator.doNotModify"));
        out.println("**   "
                + RB.getString(this, "_StubGenerator.subjectToChange"));
        out.println("*/");
        out.println();
        if (super._package != null)
        {
            out.println("package " + super._package + ";");
        }
        out.println();
        out.println();
        out.println("public final");
        out.println("class " + super._name + "Object_Stub");
        _generateExtends(out);
        out.println("implements " + super._name);
        out.println("{");
        // Index i here must match the i used in `_generateMethods`, since that is how each
        // generated method finds its id.
        for (int i = 0; i < super._methods.length; i++)
        {
            out.println("    private static final Long _id" + i
                    + " = new Long(" + (super._hash + i) + "L);");
        }
        out.println();
        out.println();
        out.println("    public " + super._name + "Object_Stub()");
        out.println("    {}");
        out.println();
        out.println();
        out.println("    public " + super._name + "Object_Stub(final "
                + "java.rmi.server.RemoteRef ref)");
        out.println("    {");
        out.println("        super(ref);");
        out.println("    }");

    }

    /**
     * Each parameter is named param0, param1 and so on by position, and the declared exceptions
     * are copied into the throws clause in their declared order.
     */
    private void
    _generateMethods(final PrintWriter out)
    {

        for (int i = 0; i < super._methods.length; i++)
        {

            final Method method = super._methods[i];
            final String name = method.getName();
            final Class returnType = method.getReturnType();
            final Class[] parameterTypes = method.getParameterTypes();
            final Class[] exceptionTypes = method.getExceptionTypes();

            out.println();
            out.println();
            out.print("    public " + _getTypeName(returnType) + " " + name
                    + "(");

            // j is advanced before the bound test so a separator is printed only between
            // parameters, never after the last one.
            for (int j = 0; j < parameterTypes.length;)
            {
                out.print("final " + _getTypeName(parameterTypes[j])
                        + " param" + j);
                ++j;
                if (j < parameterTypes.length)
                {
                    out.print(", ");
                }
                else
                {
                    // Do nothing.
                }
            }
            out.println(")");

            if (exceptionTypes.length > 0)
            {
                out.print("        throws ");
                for (int j = 0; j < exceptionTypes.length;)
                {
                    out.print(exceptionTypes[j].getName());
                    ++j;
                    if (j < exceptionTypes.length)
                    {
                        out.print(", ");
                    }
                    else
                    {
                        // Do nothing.
                    }
                }
            }

            out.println();
            out.println("    {");
            out.println("        try");
            out.println("        {");

            // When there are no parameters, no array is built; the call passes `_noParams`, a name
            // the generated class does not declare itself.
            if (parameterTypes.length > 0)
            {
				out.println("            final Object[] params = new Object["
                                                             + parameterTypes.length + "];"); 
                out.println();
                for (int j = 0; j < parameterTypes.length; j++)
                {
                    out.println("            params[" + j + "] = "
                            + _getParameter(parameterTypes[j], "param" + j)
                            + ";");
                }
                out.println();
            }

            // For method index 3 returning int, the pieces join as "return
            // (int)((Integer)_call(_id3, params)).intValue();"; a void method gets no return and
            // no unboxing.
            out.print("            ");
            if (returnType != Void.TYPE)
            {
                out.print("return (" + _getTypeName(returnType) + ")");
            }

            out.print(_getCallPrefix(name, returnType) + "_id" + i + ", "
                    + (parameterTypes.length > 0 ? "params" : "_noParams")
                    + ")");
            out.print(_getCallPostfix(name, returnType));
            out.println(";");
            out.println("        }");
            out.println("        catch (final "
                    + "java.lang.reflect.InvocationTargetException invocation)");
            out.println("        {");
            out.println("            final Throwable throwable"
                    + " = invocation.getTargetException();");

            // throwsRE becomes true if any declared exception is RemoteException or a subclass of
            // it. That flag chooses both the fallback throw and the outer catch clauses below.
            boolean throwsRE = false;
            if (exceptionTypes.length > 0)
            {
            	boolean first = true;
                for (int k = 0; k < exceptionTypes.length; k++)
                {
                	Class c = exceptionTypes[k];
		            if ((remoteExceptionClass == null ?
		            		(remoteExceptionClass = loadClass("java.rmi.RemoteException")) : remoteExceptionClass).isAssignableFrom(c))
		            	throwsRE = true;
                	// The instanceof tests follow declaration order as an if/else-if chain, so a
                	// declared superclass listed first also catches its listed subclasses.
                	if (first) {
                		out.println();
                        out.println("            if (throwable instanceof " + c.getName()
                        		+ ")");
                        first = false;
                	} else {
                		out.println("            else if (throwable instanceof " + c.getName()
                        		+ ")");
                	}
                    out.println("            {");
                    out.println("                throw ("
                            + c.getName()
                            + ")throwable;");
                    out.println("            }");
                }
            }

            out.println();
            // Target exceptions that match no declared type are wrapped: in UnexpectedException if
            // the method may throw RemoteException, otherwise in EJBException. In the second case
            // a warning naming the method is logged during generation.
            if (throwsRE) {
                out.println("            throw new java.rmi.UnexpectedException"
                        + "(\"Undeclared checked exception\", "
                        + "(Exception)throwable);");
            } else {
            	_Runtime._logWarning(RB.getString(this, 
                        "_StubGenerator.doesNotThrowRemoteException", name));
            	out.println("            throw new javax.ejb.EJBException((Exception)throwable);");
            }

            // RuntimeException is caught and rethrown ahead of the generic Exception clause, so
            // unchecked exceptions from `_call` pass through unwrapped.
            out.println("        }");
            out.println("        catch (final RuntimeException runtime)");
            out.println("        {");
            out.println("            throw runtime;");
            out.println("        }");
            // The RemoteException clause must come before catch Exception, since it is a subclass
            // and the generated code would not compile in the other order.
            if (throwsRE) {
	            out.println("        catch (final java.rmi.RemoteException remote)");
	            out.println("        {");
	            out.println("            throw remote;");
	            out.println("        }");
            	out.println("        catch (final Exception exception)");
            	out.println("        {");
            	out.println("            throw new java.rmi.UnexpectedException"
                        + "(\"Unexpected exception\", exception);");
            	out.println("        }");
            } else {
            	out.println("        catch (final Exception exception)");
            	out.println("        {");
            	out.println("            throw new javax.ejb.EJBException(exception);");
            	out.println("        }");
            }
            out.println("    }");

        }
    }

    /**
     * Closes the class body that `_begin` opened; it must run after every method has been written.
     */
    private void
    _end(final PrintWriter out)
    {
        out.println("}");
    }


	/**
	 * Lazily filled caches read by `_generateExtends` and `_generateMethods`; each stays null
	 * until its first use.
	 */
	static Class	ejbHomeClass;
	static Class	referenceableStubClass;
	static Class	callableStubClass;
	static Class    remoteExceptionClass;

	/**
	 * Load class <code>name</code> via <code>Class.forName</code>.
	 *
	 * @param	name
	 *              fully qualified name of the class to load
	 * @return	the class object corresponding to <code>name</code>
	 * @exception NoClassDefFoundError
	 *              if the class cannot be found
	 */
	static Class loadClass(String name) 
	{
		// Turning ClassNotFoundException into an Error lets loadClass be called inside the
		// lazy-init expressions without a surrounding try.
		try {
			return(Class.forName(name));
		} catch (ClassNotFoundException e) {	
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}

}
