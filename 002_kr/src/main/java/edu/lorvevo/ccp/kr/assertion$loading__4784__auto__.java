package edu.lorvevo.ccp.kr;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class assertion$loading__4784__auto__ extends AFunction
{
  public static final Var const__0 = RT.var("clojure.core", "refer");
  public static final AFn const__1 = Symbol.intern(null, "clojure.core");
  public static final Var const__2 = RT.var("edu.lorvevo.ccp.kr.kb", "*kb*");
  
  public Object invoke()
  {
    Var.pushThreadBindings(RT.mapUniqueKeys(new Object[] { RT.CURRENT_NS, RT.CURRENT_NS.deref() }));
    try
    {
      ((IFn)const__0.getRawRoot()).invoke(const__1);
      return const__2.setDynamic();
    }
    finally
    {
      // Restores *ns* even when refer or setDynamic throws.
      Var.popThreadBindings();
    }
  }
}
