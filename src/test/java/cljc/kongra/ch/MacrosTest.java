/*
 * Runs the macros through load-string in the user namespace and checks their registration,
 * metadata, expansions and failure messages. Every call requires the namespace again, but after
 * the first require *loaded-libs* makes it a no-op. Hierarchy changes from derive and spec
 * registrations persist from one test to the next.
 */
package cljc.kongra.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import clojure.java.api.Clojure;
import org.junit.Test;

public class MacrosTest
{
  // Evaluates the forms in s as typed at a REPL in user, after the README's require.
  static Object repl(String s)
  {
    return Clojure.var("clojure.core", "load-string").invoke("(in-ns 'user) (require '[cljc.kongra.ch.macros :refer :all]) " + s);
  }

  // The message of the check's failure, or nil when it passes.
  static Object failure(String s)
  {
    // Only ExceptionInfo is caught, so any other exception escapes and fails the test, while a
    // passing check falls through to nil.
    return repl("(try " + s + " nil (catch clojure.lang.ExceptionInfo e (ex-message e)))");
  }

  @Test public void requireLoadsTheFiveMacros()
  {
    // The first @ reads the var and the second reads the ref it holds.
    assertEquals(true, repl("(contains? @@#'clojure.core/*loaded-libs* 'cljc.kongra.ch.macros)"));
    assertEquals(repl("'(([expr]) ([spec]) ([expr]) ([expr]) ([check] [name check]))"),
      repl("(map #(:arglists (meta %)) [#'chP #'chSpec #'chC #'chD #'chReg])"));
    assertEquals(true, repl("(every? #(:macro (meta %)) [#'chP #'chSpec #'chC #'chD #'chReg])"));
  }

  @Test public void chPPassesWhatThePredicateHolds()
  {
    // The reader reads 3 as a Long, and a passing check returns its argument unchanged.
    assertEquals(3L, repl("((chP pos?) 3)"));
    assertEquals("Check (chP pos?) failed on -3", failure("((chP pos?) -3)"));
    // The check's own x must not hide the caller's.
    assertNotNull(failure("(let [x 1] ((chP #(= % x)) 2))"));
  }

  @Test public void chSpecPassesValidValues()
  {
    assertEquals(1L, repl("((chSpec int?) 1)"));
    assertNotNull(failure("((chSpec int?) \"a\")"));
  }

  @Test public void chCPassesInstances()
  {
    assertEquals("a", repl("((chC String) \"a\")"));
    // instance? is false for nil whatever the class, so this check throws.
    assertNotNull(failure("((chC String) nil)"));
  }

  @Test public void chDFollowsTypeMetadataAndDerive()
  {
    repl("(derive :app/square :app/shape)");
    // type returns :app/square from the metadata, and derive has made that a child of :app/shape.
    assertNull(failure("((chD :app/shape) (with-meta {} {:type :app/square}))"));
    // {} has no :type metadata, so type gives its class, which is not isa? :app/shape.
    assertNotNull(failure("((chD :app/shape) {})"));
  }

  @Test public void chRegRegistersASpecUnderEitherName()
  {
    assertEquals(repl(":app/str"), repl("(chReg :app/str (chC String))"));
    assertEquals(repl("[true false]"), repl("[(clojure.spec.alpha/valid? :app/str \"a\") (clojure.spec.alpha/valid? :app/str 1)]"));
    assertEquals(repl(":user/chPos"), repl("(def chPos (chP pos?)) (chReg chPos)"));
    assertEquals(repl("[true false]"), repl("[(clojure.spec.alpha/valid? :user/chPos 2) (clojure.spec.alpha/valid? :user/chPos -2)]"));
  }
}
