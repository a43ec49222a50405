package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public final class writer_kb$fn__219 extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "->SesameWriterKB");
  public static final Keyword const__1 = RT.keyword(null, "target");
  public static final Keyword const__2 = RT.keyword(null, "connection");
  
  /**
   * Sets the arglists and source metadata of ->SesameWriterKB, then binds its root to the
   * constructor below.
   */
  public Object invoke()
  {
    const__0.setMeta(RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "target"), Symbol.intern(null, "connection") })
      })), RT.keyword(null, "line"), Integer.valueOf(80), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" }));
    const__0.bindRoot(new __GT_SesameWriterKB());
    return const__0;
  }
  
  public static final class __GT_SesameWriterKB extends AFunction
  {
    public Object invoke(Object target, Object connection)
    {
      // A plain map, so the other writer functions read :target and :connection with RT.get.
      return RT.mapUniqueKeys(new Object[] { const__1, target, const__2, connection });
    }
  }
}
