package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashSet;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Groups assertions into clusters, maps of :keys and :assertions. An assertion merges every
 * cluster that matches its keys into one new cluster; with no match it starts a cluster of its
 * own. Empty input gives an empty vector.
 */
public final class assertion$cluster_assertions extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "assertion-keys");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.assertion", "matching-clusters");
  public static final Keyword const__2 = RT.keyword(null, "keys");
  public static final Keyword const__3 = RT.keyword(null, "assertions");
  
  public Object invoke(Object assertions)
  {
    Object clusters = PersistentVector.EMPTY;
    for (ISeq seq = RT.seq(assertions); seq != null; seq = seq.next())
    {
      Object assertion = seq.first();
      // getRawRoot reads the var's root binding and ignores any thread binding.
      Object keys = ((IFn)const__0.getRawRoot()).invoke(assertion);
      // A set of the matching clusters, so each cluster is tested by value equality in the loop
      // below.
      Object matches = PersistentHashSet.create(RT.seq(((IFn)const__1.getRawRoot()).invoke(clusters, keys)));
      Object merged = PersistentVector.EMPTY;
      Object rest = PersistentVector.EMPTY;
      // Clusters that don't match are kept, in their order.
      for (ISeq c = RT.seq(clusters); c != null; c = c.next())
      {
        if (!((PersistentHashSet)matches).contains(c.first()))
        {
          rest = RT.conj((IPersistentCollection)rest, c.first());
          continue;
        }
        // The keys and assertions of every matching cluster are folded into the new cluster.
        for (ISeq k = RT.seq(RT.get(c.first(), const__2)); k != null; k = k.next())
          keys = RT.conj((IPersistentCollection)keys, k.first());
        for (ISeq a = RT.seq(RT.get(c.first(), const__3)); a != null; a = a.next())
          merged = RT.conj((IPersistentCollection)merged, a.first());
      }
      // The merged cluster goes after the kept ones, with the current assertion last.
      clusters = RT.conj((IPersistentCollection)rest, RT.mapUniqueKeys(new Object[] { const__2, keys, const__3, RT.conj((IPersistentCollection)merged, assertion) }));
    }
    return clusters;
  }
}
