package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class assertion$infer_types extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-types");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.kb", "*kb*");
  public static final Var const__2 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-sym-type");
  public static final Var const__3 = RT.var("edu.lorvevo.ccp.kr.assertion", "most-specific-types");
  
  public Object invoke(Object sym, Object assertions)
  {
    return ((IFn)const__0.getRawRoot()).invoke(const__1.get(), sym, assertions);
  }
  
  /**
   * Unions the types every assertion implies for sym, then keeps only the most specific ones. In
   * the test, rex is typed Dog and is owned (range Animal), which gives #{Dog}.
   */
  public Object invoke(Object kb, Object sym, Object assertions)
  {
    Object types = PersistentHashSet.EMPTY;
    // With no assertions, most-specific-types gets an empty set.
    for (ISeq seq = RT.seq(assertions); seq != null; seq = seq.next())
      for (ISeq t = RT.seq(((IFn)const__2.getRawRoot()).invoke(kb, sym, seq.first())); t != null; t = t.next())
        types = RT.conj((IPersistentCollection)types, t.first());
    return ((IFn)const__3.getRawRoot()).invoke(kb, types);
  }
}
