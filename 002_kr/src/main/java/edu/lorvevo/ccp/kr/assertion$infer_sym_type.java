package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import org.openrdf.model.vocabulary.RDFS;

public final class assertion$infer_sym_type extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-subject-types-from-pred");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.assertion", "infer-subject-types-from-obj");
  
  /**
   * Gives the types one triple [s p o] implies for sym. As subject, they come from the predicate
   * and the object. As object, they come from the predicate's rdfs:range. Otherwise the result is
   * empty.
   */
  public Object invoke(Object kb, Object sym, Object assertion)
  {
    // The subject case is tested first, so a triple holding sym as both subject and object uses
    // only the subject rules.
    if (Util.equiv(sym, RT.nth(assertion, 0)))
    {
      Object types = ((IFn)const__0.getRawRoot()).invoke(kb, assertion);
      // The object-derived types are conj'd onto the predicate-derived ones, so the latter must be
      // a collection.
      for (ISeq seq = RT.seq(((IFn)const__1.getRawRoot()).invoke(kb, assertion)); seq != null; seq = seq.next())
        types = RT.conj((IPersistentCollection)types, seq.first());
      return types;
    }
    if (Util.equiv(sym, RT.nth(assertion, 2)))
      return assertion$infer_subject_types_from_pred.objects(kb, RT.nth(assertion, 1), RDFS.RANGE);
    return PersistentHashSet.EMPTY;
  }
}
