/*
 * Clojure function giving the set of an assertion's elements 0 and 2, so [a p a] gives #{a}.
 */
package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.PersistentHashSet;
import clojure.lang.RT;

public final class assertion$assertion_keys extends AFunction
{
  public Object invoke(Object assertion)
  {
    return PersistentHashSet.create(new Object[] { RT.nth(assertion, 0), RT.nth(assertion, 2) });
  }
}
