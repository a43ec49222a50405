package edu.lorvevo.ccp.kr.sesame;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class writer_kb__init
{
  public static Var const__0;
  public static AFn const__1;
  public static Var const__2;
  public static Keyword const__3;
  public static Keyword const__4;
  public static Object const__5;
  public static Keyword const__6;
  public static AFn const__7;
  public static Var const__8;
  public static AFn const__9;
  public static Var const__10;
  public static AFn const__11;
  public static Var const__12;
  public static AFn const__13;
  public static Var const__14;
  public static AFn const__15;
  public static Var const__16;
  public static Object const__17;
  public static Keyword const__18;
  public static Object const__19;
  public static AFn const__20;
  public static Object const__21;
  public static Object const__22;
  public static AFn const__23;
  public static Object const__24;
  public static Object const__25;
  public static AFn const__26;
  public static Var const__27;
  public static Object const__28;
  public static Object const__29;
  public static AFn const__30;
  public static Object const__31;
  public static Object const__32;
  public static AFn const__33;
  public static Object const__34;
  public static Object const__35;
  public static AFn const__36;
  
  static
  {
    try
    {
      __init0();
      // Binds the current namespace and class loader for this thread only, so the in-ns call in
      // load switches just this thread's namespace.
      clojure.lang.Compiler.pushNSandLoader(Class.forName("edu.lorvevo.ccp.kr.sesame.writer_kb__init").getClassLoader());
      try
      {
        load();
      }
      finally
      {
        // Runs even when load throws, so the thread never keeps the namespace and loader pushed
        // above.
        Var.popThreadBindings();
      }
    }
    catch (Throwable t)
    {
      // A checked or unchecked failure leaves the static initializer as is. The JVM wraps anything
      // that is not an Error in ExceptionInInitializerError, and the class stays unusable
      // afterwards.
      throw rethrow(t);
    }
  }
  
  /**
   * Order matters. The namespace switch comes first so that every later var belongs to writer-kb.
   * The declared vars get metadata before any function is bound, so functions that name each other
   * already have vars to refer to.
   */
  public static void load()
  {
    ((IFn)const__0.getRawRoot()).invoke(const__1);
    new writer_kb$loading__4784__auto__().invoke();
    // initialize-sesame-writer gets only its declared metadata here and no root binding in this
    // method.
    const__2.setMeta((IPersistentMap)const__7);
    const__8.setMeta((IPersistentMap)const__9);
    const__10.setMeta((IPersistentMap)const__11);
    const__12.setMeta((IPersistentMap)const__13);
    const__14.setMeta((IPersistentMap)const__15);
    new writer_kb$fn__219().invoke();
    Var newWriterVar = const__16;
    // Metadata is set before bindRoot, so the var already carries its arglists and line when the
    // function appears.
    newWriterVar.setMeta((IPersistentMap)const__20);
    newWriterVar.bindRoot(new writer_kb$new_writer());
    Var openWriterVar = const__8;
    // This replaces the declared metadata given to the same var above with the arglists and line
    // of its definition.
    openWriterVar.setMeta((IPersistentMap)const__23);
    openWriterVar.bindRoot(new writer_kb$open_sesame_writer());
    Var closeWriterVar = const__10;
    closeWriterVar.setMeta((IPersistentMap)const__26);
    closeWriterVar.bindRoot(new writer_kb$close_sesame_writer());
    Var newWriterKbVar = const__27;
    newWriterKbVar.setMeta((IPersistentMap)const__30);
    newWriterKbVar.bindRoot(new writer_kb$new_sesame_writer_kb());
    Var writeStatementVar = const__12;
    writeStatementVar.setMeta((IPersistentMap)const__33);
    writeStatementVar.bindRoot(new writer_kb$sesame_write_statement());
    Var writeStatementsVar = const__14;
    writeStatementsVar.setMeta((IPersistentMap)const__36);
    writeStatementsVar.bindRoot(new writer_kb$sesame_write_statements());
  }
  
  /**
   * Must run before load, which reads these fields and would otherwise see nulls.
   */
  public static void __init0()
  {
    const__0 = RT.var("clojure.core", "in-ns");
    const__1 = Symbol.intern(null, "edu.lorvevo.ccp.kr.sesame.writer-kb");
    const__2 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "initialize-sesame-writer");
    const__3 = RT.keyword(null, "file");
    const__4 = RT.keyword(null, "line");
    const__5 = Integer.valueOf(22);
    const__6 = RT.keyword(null, "declared");
    const__7 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT
      .keyword(null, "line"), Integer.valueOf(22), RT
      .keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__8 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "open-sesame-writer");
    const__9 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT
      .keyword(null, "line"), Integer.valueOf(22), RT
      .keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__10 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "close-sesame-writer");
    const__11 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT
      .keyword(null, "line"), Integer.valueOf(22), RT
      .keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__12 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "sesame-write-statement");
    const__13 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT
      .keyword(null, "line"), Integer.valueOf(22), RT
      .keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__14 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "sesame-write-statements");
    const__15 = (AFn)RT.map(new Object[] { RT.keyword(null, "declared"), Boolean.TRUE, RT
      .keyword(null, "line"), Integer.valueOf(22), RT
      .keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__16 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "new-writer");
    const__17 = Integer.valueOf(87);
    const__18 = RT.keyword(null, "arglists");
    const__19 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "out-stream")
    }) }));
    const__20 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "out-stream")
      }) })), RT.keyword(null, "line"), Integer.valueOf(87), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__21 = Integer.valueOf(93);
    const__22 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb")
    }) }));
    const__23 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb")
      }) })), RT.keyword(null, "line"), Integer.valueOf(93), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__24 = Integer.valueOf(102);
    const__25 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb")
    }) }));
    const__26 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb")
      }) })), RT.keyword(null, "line"), Integer.valueOf(102), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__27 = RT.var("edu.lorvevo.ccp.kr.sesame.writer-kb", "new-sesame-writer-kb");
    const__28 = Integer.valueOf(114);
    const__29 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "target")
    }) }));
    const__30 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "target")
      }) })), RT.keyword(null, "line"), Integer.valueOf(114), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__31 = Integer.valueOf(123);
    // Four arities of sesame-write-statement: a statement with or without a context, or subject,
    // predicate and object with or without a context.
    const__32 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmt") })
    , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmt"), Symbol.intern(null, "context") })
    , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") })
    , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o"), Symbol.intern(null, "context") })
    }));
    const__33 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmt") })
      , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmt"), Symbol.intern(null, "context") })
      , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o") })
      , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "s"), Symbol.intern(null, "p"), Symbol.intern(null, "o"), Symbol.intern(null, "context") })
      })), RT.keyword(null, "line"), Integer.valueOf(123), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
    const__34 = Integer.valueOf(134);
    // sesame-write-statements takes a collection of statements, optionally with one context for
    // all of them.
    const__35 = PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmts") })
    , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmts"), Symbol.intern(null, "context") })
    }));
    const__36 = (AFn)RT.map(new Object[] { RT.keyword(null, "arglists"),
      PersistentList.create(Arrays.asList(new Object[] { RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmts") })
      , RT.vector(new Object[] { Symbol.intern(null, "kb"), Symbol.intern(null, "stmts"), Symbol.intern(null, "context") })
      })), RT.keyword(null, "line"), Integer.valueOf(134), RT.keyword(null, "file"), "edu/lorvevo/ccp/kr/sesame/writer_kb.clj" });
  }
  
  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t)
    throws T
  {
    // T erases to Throwable, so this cast never fails at run time. Type checking also does not
    // make callers declare the checked exception.
    throw (T)t;
  }
}
