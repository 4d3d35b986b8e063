/*
 * Expands to a clojure.spec.alpha/def whose spec is a fn that runs the check on a value. The fn
 * turns the check's outcome into true or false, and only Exception is caught, so an Error still
 * propagates.
 */
package cljc.kongra.ch;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.Namespace;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (chReg name check) registers check in clojure.spec's registry under name, as a spec that holds
 * for the values that the check passes; (chReg check) names it as ::check would read.
 */
public class macros$chReg extends AFunction
{
  public Object invoke(Object form, Object env, Object check)
  {
    // The name is built at expansion from the current namespace and the symbol's name, so (chReg
    // chPos) in user gives :user/chPos. A check that is not a symbol fails the cast.
    Keyword name = Keyword.intern(((Namespace) RT.CURRENT_NS.deref()).getName().getName(), ((Symbol) check).getName());
    return invoke(form, env, name, check);
  }

  // A check that throws means the value does not conform.
  public Object invoke(Object form, Object env, Object name, Object check)
  {
    Symbol x = macros$chP.freshSymbol();
    Object conforms = RT.list(Symbol.intern((String) null, "try"), RT.list(check, x), Boolean.TRUE,
      RT.list(Symbol.intern((String) null, "catch"), Symbol.intern((String) null, "java.lang.Exception"), Symbol.intern((String) null, "_"), Boolean.FALSE));
    return RT.list(Symbol.intern("clojure.spec.alpha", "def"), name, RT.list(macros$chP.fnSymbol, RT.vector(x), conforms));
  }
}
