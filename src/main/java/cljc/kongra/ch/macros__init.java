/*
 * Defines and loads the Clojure namespace cljc.kongra.ch.macros on the JVM. Class initialization
 * first fills static fields with Vars, namespace symbols and metadata maps. It then switches into
 * the namespace, runs its loading step, records it as a loaded lib, turns on reflection warnings,
 * and installs five macros: chP, chSpec, chC, chD and chReg. __init0 must run before load, which
 * reads every field it sets.
 */
package cljc.kongra.ch;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

/**
 * Shares its state through static fields, each written once by __init0 and read by load.
 */
public class macros__init
{
  public static Var inNsVar;
  /**
   * Compared with coreNsSymbol in load to decide whether to register the namespace as a loaded
   * lib.
   */
  public static AFn macrosNsSymbol;
  public static AFn coreNsSymbol;
  public static Var warnOnReflectionVar;

  /**
   * Each macro has a Var paired with a metadata map, and load joins the two.
   */
  public static Var chPVar;
  public static AFn chPMeta;

  public static Var chSpecVar;
  public static AFn chSpecMeta;

  public static Var chCVar;
  public static AFn chCMeta;

  public static Var chDVar;
  public static AFn chDMeta;

  public static Var chRegVar;
  public static AFn chRegMeta;

  // static init
  static
  {
    __init0();
    // Pushes thread bindings that the finally block pops, so they are undone even when load
    // throws.
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("cljc.kongra.ch.macros__init").getClassLoader());
    try { load(); }
    finally { Var.popThreadBindings(); }
  }

  // invoked by static init
  public static void load()
  {
    ((IFn) inNsVar.getRawRoot()).invoke(macrosNsSymbol);
    // Runs only after in-ns, so the loading step executes with the macros namespace current.
    new macros$loading().invoke();

    // Runs only when this namespace is not clojure.core itself
    if(!macrosNsSymbol.equals(coreNsSymbol))
      // runInTransaction declares Exception, which load() can't; rethrow it unchanged.
      try { LockingTransaction.runInTransaction(new macros$addLoadedLib()); }
      catch(Exception e) { throw clojure.lang.Util.sneakyThrow(e); }

    // Var.set only changes a thread binding, so this affects the binding pushed in the static
    // block and ends when it is popped.
    warnOnReflectionVar.set(Boolean.TRUE);

    // Metadata goes on before the root is bound, and setMacro makes the compiler expand calls to
    // chP instead of invoking it at run time.
    chPVar.setMeta((IPersistentMap) chPMeta);
    ((Var) (chPVar)).bindRoot(new macros$chP());
    ((Var) chPVar).setMacro();

    chSpecVar.setMeta((IPersistentMap) chSpecMeta);
    ((Var) (chSpecVar)).bindRoot(new macros$chSpec());
    ((Var) chSpecVar).setMacro();

    chCVar.setMeta((IPersistentMap) chCMeta);
    ((Var) (chCVar)).bindRoot(new macros$chC());
    ((Var) chCVar).setMacro();

    chDVar.setMeta((IPersistentMap) chDMeta);
    ((Var) (chDVar)).bindRoot(new macros$chD());
    ((Var) chDVar).setMacro();

    chRegVar.setMeta((IPersistentMap) chRegMeta);
    ((Var) (chRegVar)).bindRoot(new macros$chReg());
    ((Var) chRegVar).setMacro();
  }

  // invoked by static init
  public static void __init0()
  {
    inNsVar = ((Var) (RT.var("clojure.core", "in-ns")));
    macrosNsSymbol =
      (AFn) (Symbol.intern((String) null, "cljc.kongra.ch.macros"));
    coreNsSymbol =
      (AFn) (Symbol.intern((String) null, "clojure.core"));
    warnOnReflectionVar =
      ((Var) (RT.var("clojure.core", "*warn-on-reflection*")));

    // RT.var finds or creates the Var in the macros namespace, so it exists before load binds its
    // root.
    chPVar = ((Var) (RT.var("cljc.kongra.ch.macros", "chP")));
    // Metadata gives one arity taking expr, plus the macro's source file and position.
    chPMeta = (AFn) (RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "expr"))})), RT.keyword(null, "line"), Integer.valueOf(8), RT.keyword(null, "column"), Integer.valueOf(4), RT.keyword(null, "file"), "cljc/kongra/ch/macros.cljc"}));

    chSpecVar = ((Var) (RT.var("cljc.kongra.ch.macros", "chSpec")));
    chSpecMeta = (AFn) (RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "spec"))})), RT.keyword(null, "line"), Integer.valueOf(18), RT.keyword(null, "column"), Integer.valueOf(4), RT.keyword(null, "file"), "cljc/kongra/ch/macros.cljc"}));

    chCVar = ((Var) (RT.var("cljc.kongra.ch.macros", "chC")));
    chCMeta = (AFn) (RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "expr"))})), RT.keyword(null, "line"), Integer.valueOf(28), RT.keyword(null, "column"), Integer.valueOf(4), RT.keyword(null, "file"), "cljc/kongra/ch/macros.cljc"}));

    chDVar = ((Var) (RT.var("cljc.kongra.ch.macros", "chD")));
    chDMeta = (AFn) (RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "expr"))})), RT.keyword(null, "line"), Integer.valueOf(49), RT.keyword(null, "column"), Integer.valueOf(4), RT.keyword(null, "file"), "cljc/kongra/ch/macros.cljc"}));

    chRegVar = ((Var) (RT.var("cljc.kongra.ch.macros", "chReg")));
    // chReg's arglists list two arities, one taking only check and one taking name and check.
    chRegMeta = (AFn) (RT.map(new Object[] {RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern((String) null, "check")), Tuple.create(Symbol.intern((String) null, "name"), Symbol.intern((String) null, "check"))})), RT.keyword(null, "line"), Integer.valueOf(70), RT.keyword(null, "column"), Integer.valueOf(4), RT.keyword(null, "file"), "cljc/kongra/ch/macros.cljc"}));
  }
}
