/*
 * Prepares the namespace when it loads. With the compiler's loader bound to this class's loader,
 * it refers clojure.core's public vars, requires clojure.spec.alpha and returns require's result.
 */
package cljc.kongra.ch;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The namespace's loading fn: refers clojure.core and requires clojure.spec.alpha, as ns does.
 */
public class macros$loading extends AFunction
{
  public static final Var referVar = RT.var("clojure.core", "refer");
  public static final Var requireVar = RT.var("clojure.core", "require");

  public Object invoke()
  {
    // Libs loaded from here resolve through this class's loader.
    Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
    // The finally pops the binding on this thread even when refer or require throws, which keeps
    // push and pop paired.
    try
    {
      ((IFn) referVar.getRawRoot()).invoke(Symbol.intern((String) null, "clojure.core"));
      // chSpec and chReg expand to clojure.spec.alpha's fns and macros.
      return ((IFn) requireVar.getRawRoot()).invoke(Symbol.intern((String) null, "clojure.spec.alpha"));
    }
    finally { Var.popThreadBindings(); }
  }
}
