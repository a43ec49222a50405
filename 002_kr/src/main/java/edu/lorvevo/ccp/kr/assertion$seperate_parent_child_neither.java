package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Var;

public final class assertion$seperate_parent_child_neither extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "seperate-parent-child-neither");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.assertion", "spec-of?");
  
  public Object invoke(Object kb, Object type, Object types)
  {
    return ((IFn)const__0.getRawRoot()).invoke(kb, type, types, PersistentHashSet.EMPTY, PersistentHashSet.EMPTY, PersistentHashSet.EMPTY);
  }
  
  /**
   * Splits types into [parents children neither] relative to type, each part a set, so duplicates
   * collapse. For example, Mammal against [Animal Dog Person] gives [#{Animal} #{Dog} #{Person}].
   */
  public Object invoke(Object kb, Object type, Object types, Object parent, Object child, Object neither)
  {
    IFn specOf = (IFn)const__1.getRawRoot();
    for (ISeq seq = RT.seq(types); seq != null; seq = seq.next())
    {
      Object t = seq.first();
      // The parent test runs first, so a t equal to type, which passes spec-of? both ways, lands
      // in parents.
      if (RT.booleanCast(specOf.invoke(kb, type, t)))
        parent = RT.conj((IPersistentCollection)parent, t);
      else if (RT.booleanCast(specOf.invoke(kb, t, type)))
        child = RT.conj((IPersistentCollection)child, t);
      else
        neither = RT.conj((IPersistentCollection)neither, t);
    }
    return RT.vector(new Object[] { parent, child, neither });
  }
}
