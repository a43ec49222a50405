package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class assertion$disjoint_assertions_QMARK_ extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "cluster-assertions");
  
  /**
   * True only when cluster-assertions splits the assertions into more than one cluster. A result
   * of zero or one cluster gives false.
   */
  public Object invoke(Object assertions)
  {
    return RT.count(((IFn)const__0.getRawRoot()).invoke(assertions)) > 1 ? Boolean.TRUE : Boolean.FALSE;
  }
}
