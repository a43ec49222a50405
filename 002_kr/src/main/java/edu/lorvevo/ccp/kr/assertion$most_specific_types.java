package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class assertion$most_specific_types extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "most-specific-types");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.assertion", "seperate-parent-child-neither");
  public static final Var const__2 = RT.var("edu.lorvevo.ccp.kr.assertion", "remove-parent-types");
  public static final Var const__3 = RT.var("clojure.core", "concat");
  
  public Object invoke(Object kb, Object types)
  {
    return ((IFn)const__0.getRawRoot()).invoke(kb, types, PersistentHashSet.EMPTY);
  }
  
  /**
   * Each pass splits the remaining types against the head. A head with no child among the rest is
   * kept, and its parents are dropped. Otherwise the head is discarded for its children. The test
   * reduces [Animal Dog Mammal Person Dog] to #{Dog Person}.
   */
  public Object invoke(Object kb, Object types, Object return_types)
  {
    // The head is never carried into the next pass, so the list shrinks and the loop ends.
    for (ISeq seq = RT.seq(types); seq != null; seq = RT.seq(types))
    {
      Object type = seq.first();
      Object pcn = ((IFn)const__1.getRawRoot()).invoke(kb, type, seq.next());
      Object children = RT.nth(pcn, 1);
      Object neither = RT.nth(pcn, 2);
      if (RT.seq(children) == null)
      {
        return_types = RT.conj((IPersistentCollection)((IFn)const__2.getRawRoot()).invoke(kb, type, return_types), type);
        // The parents of the kept type are left behind by carrying on with neither only.
        types = neither;
      }
      else
        types = ((IFn)const__3.getRawRoot()).invoke(children, neither);
    }
    return return_types;
  }
}
