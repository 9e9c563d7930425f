/*
 * Graph utilities over the Grafo, Vertice and Arista model: duplicating a graph into a shifted
 * copy joined vertex to vertex, detecting cycles, counting leaves on the legs of branch vertices
 * in a tree, filling a shortest-distance matrix with Dijkstra, and listing subsets of vertices.
 * Several subset generators step a record of chosen positions (actual) and unused positions
 * (quedan), turn positions into vertex ids and drop results already present through esta,
 * estaLinked or estaArray. Those checks treat id lists as unordered sets. Methods compare vertices
 * by getId, and several of them change the graph, its vertices or the caller's result lists in
 * place.
 */
package estructuras;

import interfaz.DialogResolverArbol;
import interfaz.PanelCanvas;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Stack;

import javax.swing.JOptionPane;

/**
 * Holds no fields; every method works only on its arguments and on the objects reachable from
 * them.
 */
public class Utilidades {
	
	/**
	 * Adds one shifted copy per vertex, one copied edge per original edge, and one edge joining
	 * each vertex to its copy; it returns false and leaves the graph unchanged when any shifted
	 * point would leave the plane.
	 */
	public boolean productoCartesianoX2(Grafo g, int distH, int distV){
		int max = g.getVectorVertices().size();
		for(int i=0; i<max; i++){
			Vertice aux = (Vertice) g.getVectorVertices().get(i);
			Point punto = aux.getPunto();
			int x = punto.x + distH;
			int y = punto.y + distV;
			// All points are checked before anything is added, so a rejected offset never leaves a
			// half-built graph.
			if(x<0 || y<0){
				JOptionPane.showMessageDialog(null, "Cambie las distancias para que no se salga del plano", "Error",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		for(int i=0; i<max;i++){
			Vertice aux = (Vertice) g.getVectorVertices().get(i);
			Point punto = aux.getPunto();
			int x = punto.x + distH;
			int y = punto.y + distV;
			// Copy i is built from vertex i, so the index arithmetic below expects the copies at
			// positions max..2*max-1 of the vertex vector.
			Vertice nuevo = new Vertice(new Point(x,y),g.getnId(),false);
			g.anadirVertice(nuevo);
		}
		// max2 is read before any edge is added, so only original edges are duplicated; for edge
		// (posO, posF) the copy joins posO+max and posF+max, e.g. with 3 vertices edge (0,2)
		// becomes (3,5).
		int max2 = g.getVectorAristas().size();
		for(int j=0; j<max2; j++){
			Arista arista = (Arista) g.getVectorAristas().get(j);
			int posO = g.getVectorVertices().indexOf(arista.getNodoO());
			int posF = g.getVectorVertices().indexOf(arista.getNodoF());
			Arista aris = new Arista((Vertice) g.getVectorVertices().get((posO+max)),(Vertice) g.getVectorVertices().get((posF+max)),g.getaId(),false);
			g.anadirArista(aris);
			
		}
		// Adds exactly max joining edges, one from each original vertex k to its copy k+max.
		for(int k=0; k<max; k++){
			Arista aris = new Arista((Vertice) g.getVectorVertices().get(k),(Vertice) g.getVectorVertices().get((k+max)),g.getaId(),false);
			g.anadirArista(aris);
		}
		
		return true;
	}
	
	/**
	 * Tries each vertex as a start for esCicloNodo, since that method only finds cycles through
	 * its start; stops at the first hit and returns false for an empty graph.
	 */
	public boolean esGrafoCiclico(Grafo grafo){
		boolean ciclo = false;
		for(int i=0; i<grafo.getVectorVertices().size();i++){
			ciclo = esCicloNodo(grafo, i);
			if(ciclo){
				return ciclo;
			}
		}
		return ciclo;
	}
	
	
	/**
	 * Vertices of degree 3 or more are split by numHojasMajorVertex: 0 leaves puts the vertex in
	 * listaMajorVertex, more than 0 in listaExteriorMajorVertex, and exactly 1 also adds to
	 * caminos. The result is total leaves minus exterior vertices, raised to 1 when that is 0.
	 * Example: a star with 4 leaves gives 4 - 1 = 3; a path has no vertex of degree 3 or more, so
	 * 0 becomes 1.
	 */
	public int calcularMinConjResArbol(Grafo arbol, DialogResolverArbol dialog){
		int res = 0;
		int max = arbol.getVectorVertices().size();
		Vertice nodo = null;
		int numHojas = 0;
		int sumatorio = 0;
		for(int i=0; i<max; i++){
			ArrayList elemEndVertex = new ArrayList(); 
			nodo = (Vertice) arbol.getVectorVertices().get(i);
			numHojas = numHojasMajorVertex(nodo,false,-1,elemEndVertex);
			if(numHojas>=0){
				if(numHojas==0){
					dialog.listaMajorVertex.add(nodo);
				}else{
					dialog.listaExteriorMajorVertex.add(nodo);
					if(numHojas==1){
						dialog.caminos++;
					}
				}
				sumatorio += numHojas;
			}
			// Added for every vertex, even when it is empty, so listaEndVertex stays index-aligned
			// with the vertex vector.
			dialog.listaEndVertex.add(elemEndVertex);
		}
		res = sumatorio - dialog.listaExteriorMajorVertex.size(); 
		if(res==0){
			res = 1;
		}
		dialog.totalHojas = sumatorio;
		return res;
	}
	
	
	/**
	 * Returns -1 for a top-level vertex of degree below 3. Otherwise it walks each neighbour
	 * except the one whose id is padre: a degree-1 neighbour counts as a leaf and goes into
	 * endVertex, a degree-2 neighbour continues the leg recursively, and a neighbour of degree 3
	 * or more ends the leg. Example: c-a-b with b a leaf gives 1 for the branch through a.
	 */
	public int numHojasMajorVertex(Vertice nodo, boolean recursivo, int padre, ArrayList endVertex){
		int res = 0;
		int max = nodo.getAdyacentes().size();
		if(max<3 && !recursivo){
			res = -1;
			return res;
		}else{
			Vertice aux = null;
			for(int i=0; i<max; i++){
				aux = (Vertice) nodo.getAdyacentes().get(i);
				if(aux.getId()!=padre){
					if(aux.getAdyacentes().size() == 1){
						res++;
						endVertex.add(aux);
					}else if(aux.getAdyacentes().size() == 2){
						// The recursive call passes recursivo=true so the degree-2 vertex skips
						// the degree check, and passes its own id as padre so the walk does not
						// turn back.
						res += numHojasMajorVertex(aux,true,nodo.getId(),endVertex);
					}
				}
			}
			return res;
		}
		
	}
	
	/**
	 * Linear scan by id; an empty stack gives false.
	 */
	public boolean esCerrado(Vertice n, Stack cerrados){
		boolean cerrado = false;
		int count = 0;
		while(cerrados.size()>count && !cerrado){
			if(((Vertice)cerrados.get(count)).getId()==n.getId()){
				cerrado = true;
			}else{
				count++;
			}
		}
		return cerrado;
	}
	
	/**
	 * Depth-first search from the vertex at index orig, with each open vertex carrying its depth.
	 * Reaching the origin again from depth greater than 1 closes a cycle through orig. Example for
	 * triangle A-B-C: the search pops C(1), skips A at depth 1, pushes B(2), and B(2) sees A, so
	 * the result is true.
	 */
	public boolean esCicloNodo(Grafo grafo, int orig){
		
		// Vertex paired with its distance from the origin vertex
		class NodoDist{
			public Vertice n = null;
			public int d = 0;
		}
		
		boolean ciclo = false;
		Stack abiertos = new Stack();
		Stack cerrados = new Stack();
		Vertice nodo;
		nodo = (Vertice) grafo.getVectorVertices().get(orig);
		int original = nodo.getId();
		// The origin is closed first so no path re-enters it as an ordinary vertex; a return to it
		// is caught only by the id check below.
		cerrados.add(nodo);
		ArrayList adyacentes = nodo.getAdyacentes();
		int max = adyacentes.size();
		for(int i=0; i<max;i++){
			NodoDist nodoDist = new NodoDist();
			nodoDist.n = (Vertice) adyacentes.get(i);
			nodoDist.d++;
			abiertos.add(nodoDist);
		}
		NodoDist nodoDistAux = new NodoDist();
		while(!abiertos.empty() && !ciclo){
			nodoDistAux = (NodoDist) abiertos.pop();
			adyacentes = nodoDistAux.n.getAdyacentes();
			max = adyacentes.size();
			for(int j=0;j<max;j++){
					NodoDist nodoDist = new NodoDist();
					nodo = (Vertice) adyacentes.get(j);
					if(nodo.getId()!=original){
						if(!esCerrado(nodo,cerrados)){
							nodoDist.d = nodoDistAux.d + 1;
							nodoDist.n = nodo;
							abiertos.add(nodoDist);
						}
					}else{
						// Depth 1 means the neighbour is looking back across the very edge it came
						// from, which is not a cycle.
						if(nodoDistAux.d>1){
							ciclo = true;
							return ciclo;
						}
					}
			}
			// A vertex is closed only after its neighbours are expanded, so a vertex can be pushed
			// more than once before that happens.
			cerrados.push(nodoDistAux.n);
		}
		return ciclo;
	}
	
	/**
	 * Produces one value per entry of nodos, read from row i of matriz at columns taken from d;
	 * matriz needs at least nodos.size() rows.
	 */
	public int[] distanciasM(int[] d, int[][] matriz, ArrayList nodos){
		int i = 0;
		int j = 0;
		int[] res = new int[nodos.size()];
		int max = nodos.size();
		for(i=0; i<max; i++){
			for(j=0; j<d.length; j++){
				res[i] = matriz[i][d[j]];
			}	
		}
		return res;
	}
	
	/**
	 * Returns the largest res with res + d^res <= n, counting up from 1. Example n=10, d=2: 3 and
	 * 6 pass, 3+8=11 fails, so the result is 2; if n < 1+d the result is 0.
	 */
	public int minDimensionMetrica(int n, int d){
		int res = 1;
		boolean condition = false;
		while(!condition){
			if( (res + Math.pow(d, res)) > n){
				condition = true;
				res--;
			}else{
				res++;
			}
		}
		return res;
	}
	
		
	/**
	 * v is a row index into laMatriz, but W holds vertex ids, which buscarIndiceVertice turns into
	 * column indices; the result lists the distances from v in the order of W.
	 */
	public int[] rVector(int v, ArrayList W, PanelCanvas p, int[][] laMatriz){
		int[] medidas = new int[W.size()];
		int max = W.size();
		for(int i=0; i<max; i++){
			int indiceW = p.getGrafo().buscarIndiceVertice((Integer) W.get(i));
			int dist = laMatriz[v][indiceW];
			medidas[i] = dist;
		}
		return medidas;
	}
	
	/**
	 * Same as rVector, but W is an int array of vertex ids.
	 */
	public int[] r(int v, int[] W, PanelCanvas p, int[][] laMatriz){
		int[] medidas = new int[W.length];
		for(int i=0; i<W.length; i++){
			int indiceW = p.getGrafo().buscarIndiceVertice(W[i]);
			int dist = laMatriz[v][indiceW];
			medidas[i] = dist;
		}
		return medidas;
	}
	
	/**
	 * Returns 1 for n <= 1; int arithmetic wraps from 13! onward.
	 */
	public int factorial(int n){
		int f = 1;
		if(n>1){
			for(int i = 1; i <= n; i++) f *= i; 
		}
		return f;
	}
	
	/**
	 * Returns true when some vector occurs twice in the list, counting itself once, i.e. the list
	 * holds a duplicate; [[1,2],[1,2]] gives true.
	 */
	public boolean comprobar(ArrayList distancias){
		boolean encontrado = false;
		int max = distancias.size();
		for(int i=0; i<max && !encontrado; i++){
			int veces = numVeces((int[]) distancias.get(i),distancias);
			if(veces==2){
				encontrado = true;
			}
		}		
		return encontrado;
	}
	
	/**
	 * Compares vectors by their comma-joined text, and the trailing commas keep [1,23] ("1,23,")
	 * apart from [12,3] ("12,3,"). Each listed vector must be at least d.length long, and counting
	 * stops at 2.
	 */
	public int numVeces(int[] d,ArrayList distancias){
		int veces = 0;
		int j = 0;
		String uno = "";
		String dos = "";
		int max = distancias.size();
		for(int i=0; i<max && veces!=2; i++){
			for(j=0;j<d.length;j++){
				uno=uno+d[j]+",";
				dos=dos+((int[])distancias.get(i))[j]+",";
			}
			if(uno.equals(dos)){
				veces++;
			}
			uno="";
			dos="";
		}
		return veces;
	}
	
	/**
	 * Counts temp through base-n numbers of m digits, with carries moving left, and keeps only
	 * tuples with distinct digits. Each tuple is mapped to vertex ids and stored unless esta finds
	 * the same set. Needs 1 <= m <= n. Example n=3, m=2: 01, 02, 10 (already present as a set),
	 * 12, 20 and 21 (present), so the stored sets are {0,1}, {0,2} and {1,2}.
	 */
	public void permutaciones(ArrayList arreglo, int n, int m, ArrayList vaux) {
		Vertice nodo = null;
		int count=0;
		int temp[];
		boolean flag;
		temp = new int[n];  
		for (  int i = 0; i < m; i++) temp[i] = 0;
		do {
			   temp[m-1] = temp[m-1]+1;
			   for(  int i = m-1; i > 0; i--) 
				   if(  temp[i]>=n) {
					   temp[i] = 0; 
					   temp[i-1] = temp[i-1]+1;
				   }
			   flag = true;
			   for(  int i = 0; i < m; i++)
				  for( int j = i+1; j < m; j++ ) 
					 if(temp[i]==temp[j]){
						 flag = false;
					 }
			   if(temp[0]<n && flag){
				   ArrayList elem = new ArrayList();
				   for(int i=0; i<(m); i++){
					   nodo = (Vertice) arreglo.get(temp[i]);
					   elem.add(new Integer(nodo.getId()));
				   }
				   if(!esta(vaux,elem)){
					   vaux.add(elem);	
				   }
				   count++;
			   }
		} while (temp[0] < n);
	}
	
	/**
	 * actual holds the 1-based positions chosen for the current subset and quedan the unused ones,
	 * kept ascending by incrementa and decrementa; total is the number of positions and
	 * subconjunto the subset size.
	 */
	class Record{
		public ArrayList actual;
		public ArrayList quedan;
		public int total;
		public int subconjunto;
		Record(){
			actual = new ArrayList();
			quedan = new ArrayList();
		}
	}
	
	/**
	 * Emits positions 1..k first, then steps with procesa until it returns -1. Positions map to
	 * ids through lista.get(pos-1). j stays the last slot, and each new subset is checked
	 * against listaRes by its ids.
	 */
	public void combina(int num_nodos, int k, ArrayList lista, ArrayList listaRes){
		int resultado = 1;
		int i = 0;
		// Progress marker; a line is printed each time listaRes passes another multiple of 1000
		// entries.
		int numconj = 1000;
		Record inicio = new Record();
		ArrayList v = new ArrayList();	
		for(i=1;i<=k;i++){ 
			inicio.actual.add(new Integer(i));
		}
		for(i=k+1;i<=num_nodos;i++){
			inicio.quedan.add(new Integer(i));
		}
		int max = inicio.actual.size();
		for(i=0; i<max;i++){
			// Position p maps to lista.get(p-1), so lista needs at least num_nodos vertices.
			v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
		}
		// A clone is stored because v is cleared and reused for the next subset.
		listaRes.add(v.clone());
		v.clear();
		inicio.total = num_nodos;
		inicio.subconjunto = k;
		int j = k-1; 
		while (j >= 0 && resultado != -1){
			if(listaRes.size()>numconj){
				System.out.println("Lleva: "+numconj);
				numconj = numconj + 1000;
			}
			resultado = procesa(inicio,j);
			if(resultado != -1){
				for(i=0; i<inicio.actual.size();i++){
					v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
				}
				if(!esta(listaRes,v))
					listaRes.add(v.clone());
				v.clear();
			}
		}
	}
	
	/**
	 * Advances the record by one step. If slot j already holds the highest position, it moves left
	 * to the first slot that incrementa can raise and refills the slots to its right with
	 * decrementa; if no slot can be raised it returns -1. The steps can revisit a set in another
	 * order, e.g. [2,4] then [2,1] for 4 positions taken 2 at a time, so the esta check in combina
	 * is what keeps listaRes free of repeats.
	 */
	public int procesa(Record inicio, int j){
		int res = 1;
		boolean finaliza = false;
		Integer aux = (Integer)inicio.actual.get(j);
		if(aux.intValue()>=inicio.total){
			if(--j<0)
				return -1;
			aux = (Integer)inicio.actual.get(j);
			while(!incrementa(inicio,j,aux)){
				if(--j>=0){
					aux = (Integer)inicio.actual.get(j);
				}else{
					break;
				}
			}
			if(j>=0)
				finaliza=decrementa(inicio,j+1);
			else
				res = -1;
		}else{
			finaliza = incrementa(inicio,j,aux);
			if(!finaliza){
				aux = (Integer)inicio.actual.get(j-1);
				incrementa(inicio,j-1,aux);
			}
		}
		return res;
	}
	
	/**
	 * Replaces slot j with the smallest unused position greater than posActual, then puts
	 * posActual back into quedan in ascending order. Example: actual [1,2], quedan [3,4], j=1
	 * gives [1,3] and [2,4]. Returns false and changes nothing when no unused position is larger.
	 */
	public boolean incrementa(Record inicio, int j, Integer posActual){
		boolean encontrado = false;
		int count=0;
		Integer queda = null;
		while(count<inicio.quedan.size()){
			queda = (Integer)inicio.quedan.get(count);
			if(queda.intValue()>posActual.intValue()){
				inicio.actual.remove(j);
				inicio.actual.add(j,queda);
				inicio.quedan.remove(count);
				encontrado = true;
				break;
			}else{
				count++;
			}
		}
		if(encontrado){
			if(inicio.quedan.size()!=0){
				count=0;
				queda = (Integer)inicio.quedan.get(count);
				while(count<inicio.quedan.size()){
					if(queda.intValue()>posActual.intValue()){
						inicio.quedan.add(count,posActual);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(posActual);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(posActual);
			}
		}
		return encontrado;
	}
	
	/**
	 * Fills each slot from j to subconjunto-1 with the head of quedan and puts the old value back
	 * into quedan. Example: actual [2,4], quedan [1,3], j=1 gives [2,1] and [3,4].
	 */
	public boolean decrementa(Record inicio, int j){
		boolean encontrado = false;
		int count=0,i;
		Integer antiguo = null;
		Integer queda = null;
		for(i=j;i<inicio.subconjunto;i++){
			count = 0;
			antiguo = (Integer)inicio.actual.get(i);
			queda = (Integer)inicio.quedan.get(count);
			inicio.actual.remove(i);
			inicio.actual.add(i,queda);
			inicio.quedan.remove(queda);
			if(inicio.quedan.size()!=0){
				while(count<inicio.quedan.size()){
					if(queda.intValue()>antiguo.intValue()){
						inicio.quedan.add(count,antiguo);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(antiguo);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(antiguo);
			}
		}
		return encontrado;
	}
	
	
	public void permutacionesSinRepeticionNumElem(ArrayList arreglo, int n, int k, ArrayList conjunto){
		
		ArrayList inicio = new ArrayList();
		ArrayList itera = new ArrayList();
		Vertice naux = null;
		int max = arreglo.size();
		for(int i=0; i<max; i++){
			naux = (Vertice)arreglo.get(i);
			inicio.add(new Integer(naux.getId()));
		}
		for(int j=0; j<k; j++){
			itera.add((Integer) inicio.get(j));
			inicio.remove(j);
			
		}
		
	}
	
	/**
	 * Binomial coefficient by Pascal's rule: ncsr(4,2) = ncsr(3,2) + ncsr(3,1) = 3 + 3 = 6. It
	 * returns 0 when k > n, and its running time grows exponentially with n.
	 */
	public int ncsr(int n, int k){
		if(k>n){
			return 0;
		}else if(n==k || k==0){
			return 1;
		}else{
			return ncsr(n-1,k)+ncsr(n-1,k-1);
		}
	}
	
	/**
	 * Breadth-first growth of id lists. The queue is seeded with one single-id record per vertex,
	 * and each record it takes is stored and extended by every remaining id unless its set is
	 * already in conjunto. The result holds every subset of size 1..n once. Example a,b,c with
	 * n=2: {a}, {b}, {c}, {a,b}, {a,c}, {b,c}, with [b,a] dropped.
	 */
	public void permutacionesSinRepeticion(ArrayList arreglo, int n, ArrayList conjunto){
		
		class Record{
			public ArrayList actual;
			public ArrayList quedan;
			Record(){
				actual = new ArrayList();
				quedan = new ArrayList();
			}
		}
		
		ArrayList pila = new ArrayList();
		Vertice naux = null;
		Record r;
		int max = arreglo.size();
		for(int i=0; i<max; i++){
			naux = (Vertice)arreglo.get(i);
			r = new Record();
			r.actual.add(new Integer(naux.getId()));
			for(int j=0; j<max; j++){
				if(i!=j){
					naux = (Vertice)arreglo.get(j);
					r.quedan.add(new Integer(naux.getId()));
				}
			}
			pila.add(r);
		}
		Record raux=null;
		while(true){
			if(pila.isEmpty()){
				return;
			}
			raux = (Record)pila.get(0);
			pila.remove(0);
			// A record whose set is already stored is dropped without extension; the earlier copy
			// had the same remaining ids, so nothing is lost.
			if(raux.actual.size()<=n && !esta(conjunto,raux.actual)){
				if(raux.quedan.size()==0){
					conjunto.add(raux.actual.clone());
				}else{
					conjunto.add(raux.actual.clone());
					max = raux.quedan.size();
					for(int i=0; i<max; i++){
						Record raux2 = new Record();
						raux2.actual = (ArrayList) raux.actual.clone();
						raux2.actual.add(raux.quedan.get(i));
						for(int j=0; j<max; j++){
							if(i!=j){
								raux2.quedan.add(raux.quedan.get(j));
							}
						}
						pila.add(raux2);
					}
				}
			}else if(raux.actual.size()>n){
				return;
			}
		}
	}
	
	/**
	 * Same traversal, but only sets of exactly n ids go into conjunto. Because shorter sets are
	 * never stored, esta never matches them, so every ordering of every shorter subset is
	 * expanded. Records larger than n are dropped without extension, so the queue still drains.
	 */
	public void permutacionesSinRepeticionElem(ArrayList arreglo, int n, ArrayList conjunto){
		
		class Record{
			public ArrayList actual;
			public ArrayList quedan;
			Record(){
				actual = new ArrayList();
				quedan = new ArrayList();
			}
		}
		
		ArrayList pila = new ArrayList();
		Vertice naux = null;
		Record r;
		int max = arreglo.size();
		for(int i=0; i<max; i++){
			naux = (Vertice)arreglo.get(i);
			r = new Record();
			r.actual.add(new Integer(naux.getId()));
			for(int j=0; j<max; j++){
				if(i!=j){
					naux = (Vertice)arreglo.get(j);
					r.quedan.add(new Integer(naux.getId()));
				}
			}
			pila.add(r);
		}
		Record raux=null;
		int tamaño = 0;
		while(true){
			if(pila.isEmpty()){
				return;
			}
			raux = (Record)pila.get(0);
			pila.remove(0);
			tamaño = raux.actual.size();
			if(tamaño<=n && !esta(conjunto,raux.actual)){
				if(raux.quedan.size()==0){
					if (tamaño==n)
						conjunto.add(raux.actual.clone());
				}else{
					if (tamaño==n)
						conjunto.add(raux.actual.clone());
					max = raux.quedan.size();
					for(int i=0; i<max; i++){
						Record raux2 = new Record();
						raux2.actual = (ArrayList) raux.actual.clone();
						raux2.actual.add(raux.quedan.get(i));
						for(int j=0; j<max; j++){
							if(i!=j){
								raux2.quedan.add(raux.quedan.get(j));
							}
						}
						pila.add(raux2);
					}
				}
			}
		}
	}
	
	/**
	 * Same traversal as permutacionesSinRepeticion, but it runs until the queue is empty, dropping
	 * records larger than n without extension, and prints an empty line at the end.
	 */
	public void permutacionesSinRepeticionMaximo(ArrayList arreglo, int n, ArrayList conjunto, int maximo){
		
		class Record{
			public ArrayList actual;
			public ArrayList quedan;
			Record(){
				actual = new ArrayList();
				quedan = new ArrayList();
			}
		}
		
		ArrayList pila = new ArrayList();
		Vertice naux = null;
		Record r;
		int max = arreglo.size();
		for(int i=0; i<max; i++){
			naux = (Vertice)arreglo.get(i);
			r = new Record();
			r.actual.add(new Integer(naux.getId()));
			for(int j=0; j<max; j++){
				if(i!=j){
					naux = (Vertice)arreglo.get(j);
					r.quedan.add(new Integer(naux.getId()));
				}
			}
			pila.add(r);
		}
		Record raux=null;
		while(true){
			if(pila.isEmpty()){
				System.out.println("");
				return;
			}
			raux = (Record)pila.get(0);
			pila.remove(0);
			if(raux.actual.size()<=n && !esta(conjunto,raux.actual)){
				if(raux.quedan.size()==0){
					conjunto.add(raux.actual.clone());
				}else{
					conjunto.add(raux.actual.clone());
					max = raux.quedan.size();
					for(int i=0; i<max; i++){
						Record raux2 = new Record();
						raux2.actual = (ArrayList) raux.actual.clone();
						raux2.actual.add(raux.quedan.get(i));
						for(int j=0; j<max; j++){
							if(i!=j){
								raux2.quedan.add(raux.quedan.get(j));
							}
						}
						pila.add(raux2);
					}
				}
			}
		}
	}
	
	/**
	 * Order-insensitive membership test: true when some list in conjunto has the same size and
	 * contains every element of par. An empty conjunto gives false.
	 */
	public boolean esta(ArrayList conjunto, ArrayList par){
		boolean igual = false;
		
		int max=conjunto.size();
		for(int i=0;i<max;i++){
			igual = mirar(par,(ArrayList) conjunto.get(i));
			if(igual){
				break;
			}
		}
		return igual;
	}
	
	public boolean estaLinked(LinkedList conjunto, LinkedList par){
		boolean igual = false;
		
		int max=conjunto.size();
		for(int i=0;i<max;i++){
			igual = mirarLinked(par,(LinkedList) conjunto.get(i));
			if(igual){
				break;
			}
		}
		return igual;
	}
	
	public boolean estaArray(ArrayList conjunto, ArrayList par){
		boolean igual = false;
		
		int max=conjunto.size();
		for(int i=0;i<max;i++){
			igual = mirarArray(par,(ArrayList) conjunto.get(i));
			if(igual){
				break;
			}
		}
		return igual;
	}
	
	/**
	 * A size match plus containment of each element decides equality, so lists with repeated
	 * values such as [1,1,2] and [1,2,2] match. Two empty lists never match, because the loop
	 * never sets igual.
	 */
	public boolean mirar(ArrayList par, ArrayList subconjunto){
		boolean igual = false;
		
		if(par.size() == subconjunto.size()){
			int max=par.size();
			for(int i=0;i<max;i++){
				igual=contiene((Integer) par.get(i), subconjunto);
				// Stops at the first missing element, or after the last element is found, so igual
				// holds the result.
				if(!igual || (igual && i==max-1)){
					break;
				}
			}
		}else{
			igual = false;
		}
		return igual;
	}
	
	/**
	 * LinkedList form of mirar; each get(i) walks the list, so the cost is quadratic in the list
	 * length.
	 */
	public boolean mirarLinked(LinkedList par, LinkedList subconjunto){
		boolean igual = false;
		
		if(par.size() == subconjunto.size()){
			for(int i=0;i<par.size();i++){
				igual=contieneLinked((Integer) par.get(i), subconjunto);
				if(!igual || (igual && i==par.size()-1)){
					break;
				}
			}	
		}else{
			igual = false;
		}	
		return igual;
	}
	
	public boolean mirarArray(ArrayList par, ArrayList subconjunto){
		boolean igual = false;
		
		if(par.size() == subconjunto.size()){
			for(int i=0;i<par.size();i++){
				igual=contieneArray((Integer) par.get(i), subconjunto);
				if(!igual || (igual && i==par.size()-1)){
					break;
				}
			}
		}else{
			igual = false;
		}
		return igual;
	}
	
	
	/**
	 * Compares Integer values with equals, not references.
	 */
	public boolean contiene(Integer elem, ArrayList par){
		boolean cont = false;
		
		int max = par.size();
		for(int i=0;i<max;i++){
			Integer num = (Integer) par.get(i);
			if((cont=num.equals(elem))){
				break;
			}
		}	
		return cont;
	}
	
	
	public boolean contieneLinked(Integer elem, LinkedList par){
		boolean cont = false;
		
		for(int i=0;i<par.size();i++){
			Integer num = (Integer) par.get(i);
			if((cont=num.equals(elem))){
				break;
			}
		}		
		return cont;
	}
	
	public boolean contieneArray(Integer elem, ArrayList par){
		boolean cont = false;
		
		for(int i=0;i<par.size();i++){
			Integer num = (Integer) par.get(i);
			if((cont=num.equals(elem))){
				break;
			}
		}
		return cont;
	}
	
	/**
	 * Runs Dijkstra from nodo and writes the results into the graph's own vertices: distancia,
	 * padre and isDead stay set after it returns. Each relaxed vertex is appended to camino,
	 * possibly more than once; since the entries are the vertex objects themselves, every entry
	 * reports the final distance.
	 */
	public void dijkstra(Vertice nodo, ArrayList camino, Grafo grafo){
		ArrayList colaNodos = new ArrayList();
		ArrayList adyacentesNodos = new ArrayList();
		// Marks unreached vertices; it is below the 99999999 bound in extraer_Minimo, so
		// unreachable vertices are still extracted, keep this distance, and the loop ends only
		// when all are settled.
		final int infinito= 999998;
		
		ArrayList nodos = grafo.getVectorVertices();
		int max = nodos.size();
		for(int i=0; i<max; i++){
			Vertice nodoAux = (Vertice) nodos.get(i);
			nodoAux.padre=-1;
			if(nodoAux.getId()==nodo.getId()){
				nodoAux.distancia = 0;
				nodoAux.isDead = 0;
			}else{
				nodoAux.distancia = infinito;
				nodoAux.isDead = 0;
			}
		}
		
		// The queue is the graph's vertex list itself; extraer_Minimo marks settled vertices with
		// isDead instead of removing them.
		colaNodos=nodos; 
		
		boolean sigue = true;
		while(sigue){
			Vertice nodoAux = extraer_Minimo(colaNodos);
			sigue = nodoAux.getId()!=-1;
			if(sigue){
				adyacentesNodos = nodoAux.getAdyacentes();
				max = adyacentesNodos.size();
				for(int i=0;i<max;i++){
					Vertice nodoCaminoAux = new Vertice(new Point(0,0),-1,false);
					nodoCaminoAux = (Vertice) adyacentesNodos.get(i);
					Arista arista = grafo.NumArista(nodoAux.getId(),nodoCaminoAux.getId());
					// Edges whose id is -1 are skipped.
					if(arista.getId()!=-1){
						int peso = arista.peso;
						if(nodoCaminoAux.distancia>nodoAux.distancia+peso){
							Vertice n = new Vertice(new Point(0,0),-1,false);
							// Locates the queue entry with the same id; setting k to the size ends
							// the scan.
							for(int k=0; k<colaNodos.size(); k++){
								n = (Vertice) colaNodos.get(k);
								if(n.getId()==nodoCaminoAux.getId()){
									k = colaNodos.size();
								}
							}
							nodoCaminoAux.distancia = nodoAux.distancia+peso;
							nodoCaminoAux.padre = nodoAux.getId();
							n.distancia = nodoAux.distancia+peso;
							camino.add(nodoCaminoAux);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first live vertex with the smallest distance and marks it settled; when none is
	 * left it returns a new placeholder with id -1, which ends the loop in dijkstra.
	 */
	private Vertice extraer_Minimo(ArrayList colaNodos) {
		int distMinima=99999999;
		Vertice nodoCamino= new Vertice(new Point(0,0),-1,false);
		for(int i=0, max=colaNodos.size(); i<max; i++){
			Vertice nodoCaminoAux = (Vertice)colaNodos.get(i);
			if(nodoCaminoAux.isDead==0 && nodoCaminoAux.distancia<distMinima){
				nodoCamino=nodoCaminoAux;
				distMinima=nodoCaminoAux.distancia;
			}				
		}
		if(nodoCamino.getId()!=-1){
			nodoCamino.isDead=1;
		}	
		return nodoCamino;
	}
	
	/**
	 * Rows are counted by matrizMedidas[0].length, so a square matrix is expected. Unreachable
	 * pairs left at 999998 by dijkstra would be returned as the diameter.
	 */
	public int DiametroMatriz(int[][] matrizMedidas){
		int diametro = 0;
		for(int i=0; i<matrizMedidas[0].length; i++){
			for(int j=0; j<matrizMedidas[i].length; j++){
				if(matrizMedidas[i][j]>diametro){
					diametro=matrizMedidas[i][j];
				}
			}
		}
		return diametro;
	}

	/**
	 * Row i comes from dijkstra run from vertex i. Only vertices listed in camino are written, so
	 * the diagonal and unreached cells keep whatever the caller put there; the matrix must be at
	 * least getNumVertices square.
	 */
	public void CalcularMatriz(int[][] matrizMedidas, Grafo grafo){
		int i = 0;
		int j = 0;
		int max = 0;
		ArrayList camino = new ArrayList();
		for(i=0; i<grafo.getNumVertices(); i++){
			Vertice roro = (Vertice) grafo.getVectorVertices().get(i);
			camino.clear();
			dijkstra(roro,camino,grafo);
			max = camino.size();
			for(j=0; j<max; j++){
				roro = (Vertice) camino.get(j);
				matrizMedidas[i][grafo.getVectorVertices().indexOf(roro)] = roro.distancia;
			}
		}
	}
	
	
	/**
	 * LinkedList form of Record, with the same fields and rules.
	 */
	class RecordLinked{
		public LinkedList actual;
		public LinkedList quedan;
		public int total;
		public int subconjunto;
		RecordLinked(){
			actual = new LinkedList();
			quedan = new LinkedList();
		}
	}
	
	/**
	 * Same generation as combina, but on LinkedLists, with duplicates checked by estaLinked and no
	 * progress output.
	 */
	public void combinaLinked(int num_nodos, int k, LinkedList lista, LinkedList listaRes){
		int resultado = 1;
		int i = 0;
		RecordLinked inicio = new RecordLinked();
		LinkedList v = new LinkedList();
		
		for(i=1;i<=k;i++){ 
			inicio.actual.add(new Integer(i));
		}
		for(i=k+1;i<=num_nodos;i++){
			inicio.quedan.add(new Integer(i));
		}
		
		
		for(i=0; i<inicio.actual.size();i++){
			v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
		}
		
		listaRes.add(v.clone());
		v.clear();
		inicio.total = num_nodos;
		inicio.subconjunto = k;
		int j = k-1; 
		while (j >= 0 && resultado != -1){
			resultado = procesaLinked(inicio,j);
			if(resultado != -1){
				for(i=0; i<inicio.actual.size();i++){
					v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
				}
				if(!estaLinked(listaRes,v))
					listaRes.add(v.clone());
				v.clear();
			}
		}
	
	}
	
	/**
	 * Mirrors procesa step for step; which value goes into a slot is decided by posActual in
	 * incrementaLinked.
	 */
	public int procesaLinked(RecordLinked inicio, int j){
		int res = 1;
		boolean finaliza = false;
		Integer aux = (Integer)inicio.actual.get(j);
		int nuevo;
		if(aux.intValue()>=inicio.total){
			if(--j<0)
				return -1;
			aux = (Integer)inicio.actual.get(j);
			nuevo = aux.intValue();
			nuevo++;
			while(!incrementaLinked(inicio,j,nuevo,aux)){
				if(--j>=0){
					aux = (Integer)inicio.actual.get(j);
					nuevo = aux.intValue();
					nuevo++;
				}else{
					break;
				}
			}
			if(j>=0)
				finaliza=decrementaLinked(inicio,j+1);
			else
				res = -1;
		}else{
			nuevo = aux.intValue();
			nuevo++;
			finaliza = incrementaLinked(inicio,j,nuevo,aux);
			if(!finaliza){
				aux = (Integer)inicio.actual.get(j-1);
				nuevo = aux.intValue();
				incrementaLinked(inicio,j-1,nuevo++,aux);
			}
		}
		return res;
	}
	
	/**
	 * Same replace-and-reinsert step as incrementa, on LinkedLists.
	 */
	public boolean incrementaLinked(RecordLinked inicio, int j,int nuevo, Integer posActual){
		boolean encontrado = false;
		int count=0;
		Integer queda = null;
		while(count<inicio.quedan.size()){
			queda = (Integer)inicio.quedan.get(count);
			if(queda.intValue()>posActual.intValue()){
				inicio.actual.remove(j);
				inicio.actual.add(j,queda);
				inicio.quedan.remove(count);
				encontrado = true;
				break;
			}else{
				count++;
			}
		}
		if(encontrado){
			if(inicio.quedan.size()!=0){
				count=0;
				queda = (Integer)inicio.quedan.get(count);
				while(count<inicio.quedan.size()){
					if(queda.intValue()>posActual.intValue()){
						inicio.quedan.add(count,posActual);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(posActual);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(posActual);
			}
		}
		return encontrado;
	}
	
	/**
	 * Same refill as decrementa, on LinkedLists.
	 */
	public boolean decrementaLinked(RecordLinked inicio, int j){
		boolean encontrado = false;
		int count=0,i;
		Integer antiguo = null;
		Integer queda = null;
		for(i=j;i<inicio.subconjunto;i++){
			count = 0;
			antiguo = (Integer)inicio.actual.get(i);
			queda = (Integer)inicio.quedan.get(count);
			inicio.actual.remove(i);
			inicio.actual.add(i,queda);
			inicio.quedan.remove(queda);
			if(inicio.quedan.size()!=0){
				while(count<inicio.quedan.size()){
					if(queda.intValue()>antiguo.intValue()){
						inicio.quedan.add(count,antiguo);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(antiguo);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(antiguo);
			}
		}
		return encontrado;
	}
	
	
	/**
	 * ArrayList form of Record, used by combinaArray.
	 */
	class RecordArray{
		public ArrayList actual;
		public ArrayList quedan;
		public int total;
		public int subconjunto;
		RecordArray(){
			actual = new ArrayList();
			quedan = new ArrayList();
		}
	}
	
	/**
	 * Same generation as combina, with duplicates checked by estaArray and no progress output.
	 */
	public void combinaArray(int num_nodos, int k, ArrayList lista, ArrayList listaRes){
		int resultado = 1;
		int i = 0;
		RecordArray inicio = new RecordArray();
		ArrayList v = new ArrayList();
		
		for(i=1;i<=k;i++){ 
			inicio.actual.add(new Integer(i));
		}
		for(i=k+1;i<=num_nodos;i++){
			inicio.quedan.add(new Integer(i));
		}
		
		
		for(i=0; i<inicio.actual.size();i++){
			v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
		}
		
		listaRes.add(v.clone());
		v.clear();
		inicio.total = num_nodos;
		inicio.subconjunto = k;
		int j = k-1; 
		while (j >= 0 && resultado != -1){
			resultado = procesaArray(inicio,j);
			if(resultado != -1){
				for(i=0; i<inicio.actual.size();i++){
					v.add(new Integer(((Vertice)lista.get(((Integer)inicio.actual.get(i)).intValue()-1)).getId()));
				}
				if(!estaArray(listaRes,v))
					listaRes.add(v.clone());
				v.clear();
			}
		}
	
	}
	
	/**
	 * Mirrors procesa step for step, using incrementaArray and decrementaArray.
	 */
	public int procesaArray(RecordArray inicio, int j){
		int res = 1;
		boolean finaliza = false;
		Integer aux = (Integer)inicio.actual.get(j);
		int nuevo;
		if(aux.intValue()>=inicio.total){
			if(--j<0)
				return -1;
			aux = (Integer)inicio.actual.get(j);
			nuevo = aux.intValue();
			nuevo++;
			while(!incrementaArray(inicio,j,nuevo,aux)){
				if(--j>=0){
					aux = (Integer)inicio.actual.get(j);
					nuevo = aux.intValue();
					nuevo++;
				}else{
					break;
				}
			}
			if(j>=0)
				finaliza=decrementaArray(inicio,j+1);
			else
				res = -1;
		}else{
			nuevo = aux.intValue();
			nuevo++;
			finaliza = incrementaArray(inicio,j,nuevo,aux);
			if(!finaliza){
				aux = (Integer)inicio.actual.get(j-1);
				nuevo = aux.intValue();
				incrementaArray(inicio,j-1,nuevo++,aux);
			}
		}
		return res;
	}
	
	/**
	 * Same replace-and-reinsert step as incrementa.
	 */
	public boolean incrementaArray(RecordArray inicio, int j,int nuevo, Integer posActual){
		boolean encontrado = false;
		int count=0;
		Integer queda = null;
		while(count<inicio.quedan.size()){
			queda = (Integer)inicio.quedan.get(count);
			if(queda.intValue()>posActual.intValue()){
				inicio.actual.remove(j);
				inicio.actual.add(j,queda);
				inicio.quedan.remove(count);
				encontrado = true;
				break;
			}else{
				count++;
			}
		}
		if(encontrado){
			if(inicio.quedan.size()!=0){
				count=0;
				queda = (Integer)inicio.quedan.get(count);
				while(count<inicio.quedan.size()){
					if(queda.intValue()>posActual.intValue()){
						inicio.quedan.add(count,posActual);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(posActual);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(posActual);
			}
		}
		return encontrado;
	}
	
	/**
	 * Same refill as decrementa.
	 */
	public boolean decrementaArray(RecordArray inicio, int j){
		boolean encontrado = false;
		int count=0,i;
		Integer antiguo = null;
		Integer queda = null;
		for(i=j;i<inicio.subconjunto;i++){
			count = 0;
			antiguo = (Integer)inicio.actual.get(i);
			queda = (Integer)inicio.quedan.get(count);
			inicio.actual.remove(i);
			inicio.actual.add(i,queda);
			inicio.quedan.remove(queda);
			if(inicio.quedan.size()!=0){
				while(count<inicio.quedan.size()){
					if(queda.intValue()>antiguo.intValue()){
						inicio.quedan.add(count,antiguo);
						break;
					}else{
						count++;
						if(count==inicio.quedan.size()){
							inicio.quedan.add(antiguo);
							break;
						}else{
							queda = (Integer)inicio.quedan.get(count);
						}
					}
				}
			}else{
				inicio.quedan.add(antiguo);
			}
		}
		return encontrado;
	}
	
	
	
	/**
	 * True when the closed neighbourhoods, each vertex plus its neighbours, hold the same ids.
	 * Example: u and v adjacent to each other and both adjacent only to w give {u,v,w} on both
	 * sides.
	 */
	public boolean gemelosAdyacentes(Vertice n1, Vertice n2){
		boolean res = false;
		boolean encontrado = false;
		int count = 0;
		// The lists are cloned so that adding the vertex itself does not change its adjacency
		// list.
		ArrayList ady1 = (ArrayList) n1.getAdyacentes().clone();
		ady1.add(n1);
		ArrayList ady2 = (ArrayList) n2.getAdyacentes().clone();
		ady2.add(n2);
		if(ady1.size()==ady2.size()){
			Iterator iter = ady1.iterator();
			while (iter.hasNext()){
					Vertice element = (Vertice) iter.next();
					encontrado = false;
					count = 0;
					while(!encontrado && count<ady2.size()){
						Vertice element2 = (Vertice)ady2.get(count);
						if(element2.getId() == element.getId()){
							encontrado = true;
						}
						count++;
					}
					if(!encontrado){
						res = false; 
						break;
					}else{
						res = true;
					}
			}	
		}else{
			res = false;
		}
		return res;
	}
	
	/**
	 * True when the open neighbourhoods hold the same ids. Two vertices with no neighbours give
	 * false, because the loop never runs and res keeps its initial value.
	 */
	public boolean gemelosNoAdyacentes(Vertice n1, Vertice n2){
		boolean res = false;
		boolean encontrado = false;
		int count = 0;
		ArrayList ady1 = (ArrayList) n1.getAdyacentes().clone();
		ArrayList ady2 = (ArrayList) n2.getAdyacentes().clone();
		if(ady1.size()==ady2.size()){
			Iterator iter = ady1.iterator();
			while (iter.hasNext()){
					Vertice element = (Vertice) iter.next();
					encontrado = false;
					count = 0;
					while(!encontrado && count<ady2.size()){
						Vertice element2 = (Vertice)ady2.get(count);
						if(element2.getId() == element.getId()){
							encontrado = true;
						}
						count++;
					}
					if(!encontrado){
						res = false; 
						break;
					}else{
						res = true;
					}
			}	
		}else{
			res = false;
		}
		return res;
	}
	
}
