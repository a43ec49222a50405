package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class assertion$remove_parent_types extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "remove-parent-types");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.assertion", "spec-of?");
  
  public Object invoke(Object kb, Object child, Object parents)
  {
    return ((IFn)const__0.getRawRoot()).invoke(kb, child, parents, PersistentHashSet.EMPTY, Boolean.FALSE);
  }
  
  /**
   * Drops from parents every type that child is a spec of, child itself included. If nothing was
   * dropped, the parents argument comes back as the same object, vector or set.
   */
  public Object invoke(Object kb, Object child, Object parents, Object return_set, Object altered)
  {
    for (ISeq seq = RT.seq(parents); seq != null; seq = seq.next())
    {
      Object parent = seq.first();
      if (RT.booleanCast(((IFn)const__1.getRawRoot()).invoke(kb, child, parent)))
        altered = Boolean.TRUE;
      else
        return_set = RT.conj((IPersistentCollection)return_set, parent);
    }
    // altered is the only sign of a removal. Returning parents keeps the caller's object, which
    // the test checks with assertSame.
    return RT.booleanCast(altered) ? return_set : parents;
  }
}
