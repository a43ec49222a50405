;; The kr example: type inference, clustering and reification of assertions over an in-memory
;; Sesame repository (edu.lorvevo.ccp.kr.assertion), the two handler proxies, and a writer kb
;; (edu.lorvevo.ccp.kr.sesame.writer-kb) printing N-Triples. See README for the command.
(ns kr-example
  (:require [clojure.walk :as walk]
            [edu.lorvevo.ccp.kr.assertion :as a]
            [edu.lorvevo.ccp.kr.sesame.writer-kb :as w])
  (:import (org.openrdf.model BNode Literal URI)
           (org.openrdf.model.vocabulary RDF RDFS)
           (org.openrdf.query QueryLanguage)
           (org.openrdf.repository.sail SailRepository)
           (org.openrdf.sail.memory MemoryStore)
           (edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.query TupleQueryResultHandlerBaseClosure0)
           (edu.lorvevo.ccp.kr.sesame.sparql.proxy$org.openrdf.rio.helpers RDFHandlerBaseClosure0)))

(def ex "http://example.org/")
(def repo (doto (SailRepository. (MemoryStore.)) (.initialize)))
(def kb (.getConnection repo))
(def vf (.getValueFactory kb))
(defn u [name] (.createURI vf ex name))

(defn show
  "Terms as short names: ex:Gene -> Gene, rdf:type -> rdf:type, blank nodes as _:id."
  [x]
  (walk/postwalk #(cond (instance? BNode %) (str "_:" (.getID ^BNode %))
                        (instance? Literal %) (.getLabel ^Literal %)
                        (instance? URI %) (let [s (str %)]
                                            (cond (.startsWith s ex) (subs s (count ex))
                                                  (.startsWith s RDF/NAMESPACE) (str "rdf:" (.getLocalName ^URI %))
                                                  (.startsWith s RDFS/NAMESPACE) (str "rdfs:" (.getLocalName ^URI %))
                                                  :else s))
                        :else %)
                 x))

;; The schema: a small class hierarchy, and the domain and range of four properties.
(def schema
  [[(u "Sequence") RDFS/SUBCLASSOF (u "Thing")]
   [(u "Gene") RDFS/SUBCLASSOF (u "Sequence")]
   [(u "Chromosome") RDFS/SUBCLASSOF (u "Sequence")]
   [(u "Protein") RDFS/SUBCLASSOF (u "Thing")]
   [(u "Enzyme") RDFS/SUBCLASSOF (u "Protein")]
   [(u "Reaction") RDFS/SUBCLASSOF (u "Thing")]
   [(u "encodes") RDFS/DOMAIN (u "Gene")] [(u "encodes") RDFS/RANGE (u "Protein")]
   [(u "locatedOn") RDFS/DOMAIN (u "Sequence")] [(u "locatedOn") RDFS/RANGE (u "Chromosome")]
   [(u "interactsWith") RDFS/DOMAIN (u "Protein")] [(u "interactsWith") RDFS/RANGE (u "Protein")]
   [(u "catalyzes") RDFS/DOMAIN (u "Enzyme")] [(u "catalyzes") RDFS/RANGE (u "Reaction")]])

;; The assertions: two groups that share no term.
(def assertions
  [[(u "BRCA1") (u "encodes") (u "BRCA1-protein")]
   [(u "BRCA1") (u "locatedOn") (u "chr17")]
   [(u "BRCA1-protein") (u "interactsWith") (u "BARD1-protein")]
   [(u "HEXA-protein") RDF/TYPE (u "Protein")]
   [(u "HEXA-protein") (u "catalyzes") (u "GM2-hydrolysis")]])

(doseq [[s p o] (concat schema assertions)]
  (.add kb s p o (make-array org.openrdf.model.Resource 0)))

(println "== inferred types (infer-types)")
(doseq [sym ["BRCA1" "BRCA1-protein" "chr17" "HEXA-protein" "GM2-hydrolysis"]]
  (println " " sym "->" (show (a/infer-types kb (u sym) assertions))))
(println "  BARD1-protein (kb bound to *kb*) ->"
         (show (binding [edu.lorvevo.ccp.kr.kb/*kb* kb] (a/infer-types (u "BARD1-protein") assertions))))

(println "== most-specific-types of Thing Sequence Gene Protein Enzyme")
(println " " (show (a/most-specific-types kb (map u ["Thing" "Sequence" "Gene" "Protein" "Enzyme"]))))

(println "== cluster-assertions")
(def clusters (a/cluster-assertions assertions))
(doseq [c clusters]
  (println "  keys" (show (:keys c)) "\n    assertions" (show (:assertions c))))
(println "== disjoint-assertions?")
(println "  all assertions:" (a/disjoint-assertions? assertions))
(println "  first cluster:" (a/disjoint-assertions? (:assertions (first clusters))))

(println "== SELECT ?class ?super { ?class rdfs:subClassOf ?super } (TupleQueryResultHandlerBaseClosure0)")
(.evaluate (.prepareTupleQuery kb QueryLanguage/SPARQL
             "SELECT ?class ?super WHERE { ?class <http://www.w3.org/2000/01/rdf-schema#subClassOf> ?super } ORDER BY ?class")
           (init-proxy (TupleQueryResultHandlerBaseClosure0.)
                       {"handleSolution" (fn [this bs]
                                           (println " " (show (.getValue bs "class")) "subClassOf" (show (.getValue bs "super"))))}))

(println "== CONSTRUCT { ?s rdf:type ?t } from the domains of the asserted properties (RDFHandlerBaseClosure0)")
(.evaluate (.prepareGraphQuery kb QueryLanguage/SPARQL
             "CONSTRUCT { ?s a ?t } WHERE { ?s ?p ?o . ?p <http://www.w3.org/2000/01/rdf-schema#domain> ?t }")
           (init-proxy (RDFHandlerBaseClosure0.)
                       {"handleStatement" (fn [this st]
                                            (println " " (show (.getSubject st)) "a" (show (.getObject st))))}))

(println "== reify-assertions of the first cluster, written by a writer kb as N-Triples")
(let [wkb (w/open-sesame-writer (w/new-sesame-writer-kb System/out))]
  (w/sesame-write-statements wkb (a/reify-assertions kb (:assertions (first clusters))))
  (w/close-sesame-writer wkb))

(.close kb)
(.shutDown repo)
