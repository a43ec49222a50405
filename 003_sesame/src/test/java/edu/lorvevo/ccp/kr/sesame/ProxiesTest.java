package edu.lorvevo.ccp.kr.sesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clojure.lang.AFn;
import clojure.lang.PersistentHashMap;

import edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.query.TupleQueryResultHandlerBaseClosure0;
import edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.rio.helpers.RDFHandlerBaseClosure0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.openrdf.model.Statement;
import org.openrdf.model.impl.ValueFactoryImpl;
import org.openrdf.query.impl.EmptyBindingSet;

public class ProxiesTest
{
  final List<Object> seen = new ArrayList<>();
  /**
   * Records the proxy and the argument, showing that a mapped fn gets the proxy as its first
   * argument.
   */
  final AFn record = new AFn()
  {
    public Object invoke(Object self, Object arg)
    {
      return seen.addAll(Arrays.asList(self, arg));
    }
  };
  
  @Test
  public void tupleHandlerCallsMappedFnElseBase() throws Exception
  {
    TupleQueryResultHandlerBaseClosure0 h = new TupleQueryResultHandlerBaseClosure0();
    // Only handleSolution is mapped. The start and end calls fall back to the base class, so seen
    // stays at two entries.
    h.__initClojureFnMappings(PersistentHashMap.create("handleSolution", record));
    h.handleSolution(EmptyBindingSet.getInstance());
    assertEquals(Arrays.asList(h, EmptyBindingSet.getInstance()), seen);
    h.startQueryResult(Arrays.asList("x"));
    h.endQueryResult();
    assertEquals(2, seen.size());
    // toString is not mapped, so the Object form Class@hash is used.
    assertTrue(h.toString().startsWith(TupleQueryResultHandlerBaseClosure0.class.getName() + "@"));
  }
  
  @Test
  public void rdfHandlerCallsMappedFnElseBase() throws Exception
  {
    ValueFactoryImpl vf = ValueFactoryImpl.getInstance();
    Statement st = vf.createStatement(vf.createURI("http://x/a"), vf.createURI("http://x/p"), vf.createLiteral("o"));
    RDFHandlerBaseClosure0 h = new RDFHandlerBaseClosure0();
    h.__initClojureFnMappings(PersistentHashMap.create("handleStatement", record));
    h.startRDF();
    h.handleStatement(st);
    // handleComment and the start and end calls are unmapped, so only handleStatement is recorded.
    h.handleComment("c");
    h.endRDF();
    assertEquals(Arrays.asList(h, st), seen);
    assertTrue(h.toString().startsWith(RDFHandlerBaseClosure0.class.getName() + "@"));
  }
}
