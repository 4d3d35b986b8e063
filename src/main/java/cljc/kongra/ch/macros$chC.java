/*
 * Expands a check whose test is (clojure.core/instance? expr x); nil is an instance of no class,
 * so it fails.
 */
package cljc.kongra.ch;

import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (chC expr): a check that x passes when it is an instance of the class expr.
 */
public class macros$chC extends macros$chP
{
  Object test(Object expr, Symbol x)
  {
    return RT.list(Symbol.intern("clojure.core", "instance?"), expr, x);
  }
}
