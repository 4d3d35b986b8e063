/*
 * Expands a check whose test is (isa? (type x) expr); type gives x's :type metadata when present
 * and otherwise its class.
 */
package cljc.kongra.ch;

import clojure.lang.RT;
import clojure.lang.Symbol;

/**
 * (chD expr): a check that x passes when (isa? (type x) expr), so :type metadata and derive count.
 */
public class macros$chD extends macros$chP
{
  Object test(Object expr, Symbol x)
  {
    return RT.list(Symbol.intern("clojure.core", "isa?"), RT.list(Symbol.intern("clojure.core", "type"), x), expr);
  }
}
