package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

public final class writer_kb$loading__4784__auto__ extends AFunction
{
  public static final Var const__0 = RT.var("clojure.core", "refer");
  public static final AFn const__1 = Symbol.intern(null, "clojure.core");
  
  /**
   * Refers clojure.core with *ns* rebound to the namespace being loaded. The binding is popped
   * even when refer throws.
   */
  public Object invoke()
  {
    Var.pushThreadBindings(RT.mapUniqueKeys(new Object[] { RT.CURRENT_NS, RT.CURRENT_NS.deref() }));
    try
    {
      return ((IFn)const__0.getRawRoot()).invoke(const__1);
    }
    finally
    {
      Var.popThreadBindings();
    }
  }
}
