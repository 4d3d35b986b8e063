/*
 * Builds, at expansion time, the form of a one-argument fn that returns its argument when a test
 * holds and otherwise throws ex-info with an empty data map. Subclasses override only test, so
 * they share the message, the fresh parameter name and the throw.
 */
package cljc.kongra.ch;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (chP expr): a check that x passes when (expr x) is truthy. chSpec, chC and chD build the same
 * fn around their own test.
 */
public class macros$chP extends AFunction
{
  // Fully named, so that the expansion works from any namespace.
  public static final Symbol fnSymbol = Symbol.intern("clojure.core", "fn");
  public static final Symbol exInfoSymbol = Symbol.intern("clojure.core", "ex-info");
  public static final Symbol strSymbol = Symbol.intern("clojure.core", "str");
  public static final Symbol prStrSymbol = Symbol.intern("clojure.core", "pr-str");

  // A fresh symbol, as x# gives, so that a caller's local of the same name stays the caller's.
  static Symbol freshSymbol()
  {
    // RT.nextID grows on each call, so two expansions never share a parameter name.
    return Symbol.intern((String) null, "x__" + RT.nextID() + "__auto__");
  }

  // The test that x must pass.
  Object test(Object expr, Symbol x)
  {
    return RT.list(expr, x);
  }

  // A macro fn gets &form and &env first; the form names the check in the message.
  public Object invoke(Object form, Object env, Object expr)
  {
    Symbol x = freshSymbol();
    // The form is printed once at expansion and the value at run time, so (chP pos?) on -3 gives
    // "Check (chP pos?) failed on -3".
    Object message = RT.list(strSymbol, "Check " + RT.printString(form) + " failed on ", RT.list(prStrSymbol, x));
    return RT.list(fnSymbol, RT.vector(x),
      RT.list(Symbol.intern((String) null, "if"), test(expr, x), x,
        RT.list(Symbol.intern((String) null, "throw"), RT.list(exInfoSymbol, message, PersistentArrayMap.EMPTY))));
  }
}
