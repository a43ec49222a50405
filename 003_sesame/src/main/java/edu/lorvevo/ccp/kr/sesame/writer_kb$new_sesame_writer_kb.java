package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public final class writer_kb$new_sesame_writer_kb extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "->SesameWriterKB");
  public static final Var const__1 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "new-writer");
  
  /**
   * Pairs target with the writer that new-writer builds for it. The test opens the result before
   * writing.
   */
  public Object invoke(Object target)
  {
    return ((IFn)const__0.getRawRoot()).invoke(target, ((IFn)const__1.getRawRoot()).invoke(target));
  }
}
