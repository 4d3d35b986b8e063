/*
 * Adds the macros namespace's symbol to the set held by the *loaded-libs* ref, so a later require
 * of that namespace skips loading it.
 */
package cljc.kongra.ch;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * Adds the namespace to *loaded-libs*, so that a second require does not load it again.
 */
public class macros$addLoadedLib extends AFunction
{
  public static final Var commuteVar = RT.var("clojure.core", "commute");
  public static final Var loadedLibsVar = RT.var("clojure.core", "*loaded-libs*");
  public static final Var conjVar = RT.var("clojure.core", "conj");

  public Object invoke()
  {
    // commute runs only inside a transaction, and conj onto the set leaves it unchanged when the
    // symbol is already there.
    return ((IFn) commuteVar.getRawRoot()).invoke(loadedLibsVar.deref(), conjVar.getRawRoot(), Symbol.intern((String) null, "cljc.kongra.ch.macros"));
  }
}
