package edu.lorvevo.ccp.kr;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public final class assertion$spec_of_QMARK_ extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.assertion", "spec-of?");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.kb", "*kb*");
  public static final Var const__2 = RT.var("edu.lorvevo.ccp.kr.assertion", "mem-specific-type?");
  
  public Object invoke(Object child, Object parent)
  {
    return ((IFn)const__0.getRawRoot()).invoke(const__1.get(), child, parent);
  }
  
  public Object invoke(Object kb, Object child, Object parent)
  {
    // A type counts as a spec of itself, whereas the test shows specific-type? false for Dog
    // against Dog.
    if (Util.equiv(child, parent))
      return Boolean.TRUE;
    return ((IFn)const__2.getRawRoot()).invoke(kb, child, parent);
  }
}
