package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentSet;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

public final class assertion$matching_clusters extends AFunction
{
  public static final Keyword const__0 = RT.keyword(null, "keys");
  
  /**
   * Keeps, in input order, each cluster whose :keys set shares an element with keys. The break
   * adds a cluster at most once.
   */
  public Object invoke(Object clusters, Object keys)
  {
    Object result = PersistentVector.EMPTY;
    for (ISeq seq = RT.seq(clusters); seq != null; seq = seq.next())
    {
      // Each cluster must map :keys to a set.
      IPersistentSet clusterKeys = (IPersistentSet)RT.get(seq.first(), const__0);
      for (ISeq k = RT.seq(keys); k != null; k = k.next())
        if (clusterKeys.contains(k.first()))
        {
          result = RT.conj((IPersistentCollection)result, seq.first());
          break;
        }
    }
    return result;
  }
}
