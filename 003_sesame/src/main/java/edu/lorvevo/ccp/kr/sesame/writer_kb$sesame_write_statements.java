package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.RT;
import clojure.lang.Var;

public final class writer_kb$sesame_write_statements extends AFunction
{
  public static final Var const__0 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "sesame-write-statement");
  
  /**
   * Writes the statements one by one in sequence order. An empty stmts writes nothing. Both forms
   * return null.
   */
  public Object invoke(Object kb, Object stmts)
  {
    for (ISeq seq = RT.seq(stmts); seq != null; seq = seq.next())
      ((IFn)const__0.getRawRoot()).invoke(kb, seq.first());
    return null;
  }
  
  /**
   * The same context is applied to every statement.
   */
  public Object invoke(Object kb, Object stmts, Object context)
  {
    for (ISeq seq = RT.seq(stmts); seq != null; seq = seq.next())
      ((IFn)const__0.getRawRoot()).invoke(kb, seq.first(), context);
    return null;
  }
}
