/*
 * Clojure function: when an assertion's element 1 equals rdf:type by value, it returns element 2
 * as a one-element set of subject types; otherwise it returns the empty set.
 */
package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;
import clojure.lang.Util;

import org.openrdf.model.vocabulary.RDF;

public final class assertion$infer_subject_types_from_obj extends AFunction
{
  public Object invoke(Object kb, Object assertion)
  {
    if (Util.equiv(RT.nth(assertion, 1), RDF.TYPE))
      return PersistentHashSet.create(new Object[] { RT.nth(assertion, 2) });
    return PersistentHashSet.EMPTY;
  }
}
