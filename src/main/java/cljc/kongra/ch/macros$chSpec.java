/*
 * Expands a check whose test is (clojure.spec.alpha/valid? spec x), with spec used as given.
 */
package cljc.kongra.ch;

import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (chSpec spec): a check that x passes when (clojure.spec.alpha/valid? spec x).
 */
public class macros$chSpec extends macros$chP
{
  Object test(Object spec, Symbol x)
  {
    return RT.list(Symbol.intern("clojure.spec.alpha", "valid?"), spec, x);
  }
}
