package edu.lorvevo.ccp.kr.sesame;

import static org.junit.Assert.assertEquals;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.impl.ValueFactoryImpl;

public class WriterKbTest
{
  static IFn fn(String name)
  {
    Clojure.var("clojure.core", "require").invoke(Clojure.read("edu.lorvevo.ccp.kr.sesame.writer-kb"));
    return Clojure.var("edu.lorvevo.ccp.kr.sesame.writer-kb", name);
  }
  
  @Test
  public void writesEachArityAsNTriples()
  {
    ValueFactory vf = ValueFactoryImpl.getInstance();
    URI a = vf.createURI("http://x/a"), p = vf.createURI("http://x/p"), g = vf.createURI("http://x/g");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // open-sesame-writer must run before any statement is written.
    Object kb = fn("open-sesame-writer").invoke(fn("new-sesame-writer-kb").invoke(out));
    IFn write = fn("sesame-write-statement");
    write.invoke(kb, RT.vector(a, p, vf.createLiteral("one")));
    // The context is accepted, but the N-Triples line below carries no graph.
    write.invoke(kb, RT.vector(a, p, vf.createLiteral("two")), g);
    // The int literal is written typed as XMLSchema#int.
    write.invoke(kb, a, p, vf.createLiteral(3));
    write.invoke(kb, a, p, g, g);
    fn("sesame-write-statements").invoke(kb, RT.vector(RT.vector(g, p, a), RT.vector(g, p, g)));
    fn("sesame-write-statements").invoke(kb, RT.vector(RT.vector(p, p, a)), g);
    // Close returns the same kb and flushes out, so reading out afterwards sees every line.
    assertEquals(kb, fn("close-sesame-writer").invoke(kb));
    // The lines appear in write order, one per statement.
    assertEquals(Arrays.asList(
        "<http://x/a> <http://x/p> \"one\" .",
        "<http://x/a> <http://x/p> \"two\" .",
        "<http://x/a> <http://x/p> \"3\"^^<http://www.w3.org/2001/XMLSchema#int> .",
        "<http://x/a> <http://x/p> <http://x/g> .",
        "<http://x/g> <http://x/p> <http://x/a> .",
        "<http://x/g> <http://x/p> <http://x/g> .",
        "<http://x/p> <http://x/p> <http://x/a> ."),
      Arrays.asList(out.toString().split("\n")));
  }
}
