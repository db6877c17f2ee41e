/*
 * Splits ring edges into monotone chains, turns each chain into an insert and a delete event
 * placed on x, and sweeps the sorted events to pass each pair of overlapping chains to a
 * SegmentIntersector. It also loads level numbers from pk_levels.txt and picks three of them at
 * random. addRings or addRingEvents must run before sweepIntersections, because the sweep only
 * reads the events list they fill, and nothing clears that list.
 */
package app.levels;

import app.battle.ActorLayout;
import app.graph.GraphEdge;
import app.sweepline.EdgeRef;
import app.sweepline.SegmentIntersector;
import app.sweepline.SweepEvent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.internal.ads.gi;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/**
 * LevelRegistry's sweep-line members (monotone chains of ring edges and their intersections), which
 * nothing in the game calls, waiting for their graph and sweep-line classes; LevelRegistry (in the
 * build) holds the PK levels.
 */
public final class LevelRegistryWaiting
{
	public static LevelRegistryWaiting instance;
	public ArrayList levels;
	private ArrayList events = new ArrayList();
	
	/**
	 * Creates the single instance and loads its levels on the first call; synchronized so that
	 * concurrent first calls build it once.
	 */
	public synchronized static LevelRegistryWaiting getInstance() {
		if(instance == null) {
			instance = new LevelRegistryWaiting();
			instance.loadLevels();
		}
		return  instance;
	}

	public void addRingEvents(GraphEdge edge, Object edge_ref) {
		// Chain start indices are computed once per edge and cached in edge.chain, and later calls
		// reuse them. The edge needs at least two coordinates, since coords[1] is read.
		if(edge.chain == null)
		{
			gi mcsc = new gi(2);
			mcsc.b = edge;
			Coordinate[] coords = edge.coords;
			mcsc.c = coords;
			// start indices of the monotone chains, the first one begins at 0
			ArrayList<Integer> mcList = new ArrayList<Integer>();
			mcList.add(0);
			int chainEnd;
			int startIndex = 0;
			// A chain grows while each next segment has the same ActorLayout.quadrant value as its
			// first segment. The loop leaves chainEnd one past the shared point, so chainEnd--
			// steps back to it, and that point also starts the next chain. For five points whose
			// segments give A,A,B,B, the passes end at 2 and then 4, so starts is [0,2,4].
			do {
				chainEnd = startIndex;
				int chainQuadrant
				= ActorLayout.quadrant(coords[chainEnd], coords[chainEnd+1]);
				chainEnd++;
				while (chainEnd < coords.length) {
					int quad = ActorLayout.quadrant(coords[chainEnd-1], coords[chainEnd]);
					if(quad != chainQuadrant)
						break;
					chainEnd++;
				}
				chainEnd--;
				mcList.add(chainEnd);
				startIndex = chainEnd;
			} while(chainEnd < coords.length - 1);
			int[] starts = new int[mcList.size()];
			for(int di = 0 ; di < starts.length;di++)
			{
				starts[di] = mcList.get(di);
			}
			mcsc.d = starts;
			edge.chain = mcsc;
		}
		gi chain = edge.chain;
		int[] startIndices = (int[]) chain.d;
		// Each consecutive pair of start indices is one chain. Its insert event sits at the
		// smaller x of the chain's two end points and its delete event at the larger x.
		for (int i = 0; i < startIndices.length - 1; i++) {
			EdgeRef mce = new EdgeRef();
			mce.chain = chain;
			mce.index = i;
			int p0 = ((int[]) chain.d)[i];
			int p1 = ((int[]) chain.d)[i + 1];
			SweepEvent ev0 = new SweepEvent();
			ev0.pair = null;
			// 1 = insert event
			ev0.type  = 1;
			ev0.owner = edge_ref;
			double p0x = ((Coordinate[]) chain.c)[p0].x;
			double p1x = ((Coordinate[]) chain.c)[p1].x;
			ev0.x = p0x < p1x ? p0x : p1x;
			ev0.edgeRef = mce;
			events.add(ev0);
			SweepEvent ev1 = new SweepEvent();
			// 2 = delete event
			ev1.type  = 2;
			double _p0x = ((Coordinate[]) chain.c)[p0].x;
			double _p1x = ((Coordinate[]) chain.c)[p1].x;
			ev1.x = _p0x > _p1x ? _p0x : _p1x;
			ev1.pair  = ev0;
			events.add(ev1);
		}
	}

	public void addRings(List edges, Object edgeComp) {
		for (GraphEdge edge : (List<GraphEdge>)edges) {
			addRingEvents(edge, edgeComp);
		}
	}
	
	public void sweepIntersections(SegmentIntersector si)
	{
		ArrayList l=events;
		
		// The events are sorted by SweepEvent's natural ordering. The next loop then writes, into
		// each insert event, the sorted position of its delete event.
		Collections.sort(events);
		
		for (int i = 0; i < events.size(); i++) {
			SweepEvent e = (SweepEvent) l.get(i);
			if (e.type == 2)
				e.pair.index = i;
		}
		for (int i = 0; i < l.size(); i++) {
			SweepEvent evI0 = (SweepEvent) l.get(i);
			if (evI0.type == 2)
				continue;
			EdgeRef mecI = (EdgeRef) evI0.edgeRef;
			// Scans from the insert event up to its delete event, so only chains inserted while
			// this one is open are tested. j starts at i. Chains with the same non-null owner are
			// skipped, and a null owner never skips.
			for (int j = i; j < evI0.index; j++) {
				SweepEvent evI1 = (SweepEvent) l.get(j);
				if (evI1.type == 2)
					continue;
				EdgeRef mecJ = (EdgeRef) evI1.edgeRef;
				if (evI0.owner != null && evI0.owner == evI1.owner)
					continue;
				mecI.chain.a(((int[])mecI.chain.d)[mecI.index],
														 ((int[])mecI.chain.d)[mecI.index + 1],
														 mecJ.chain,
														 ((int[])mecJ.chain.d)[mecJ.index],
														 ((int[])mecJ.chain.d)[mecJ.index + 1],
														 si);
			}
		}			
			
	}	
	
	public ArrayList pickLevels()
	{
		// Copies the list before shuffling so the loaded order is kept. It needs at least three
		// levels, or get throws IndexOutOfBoundsException.
		ArrayList selectedLevels = new ArrayList(levels);
		java.util.Collections.shuffle(selectedLevels);
		ArrayList levels = new ArrayList();
		for(int i = 0 ; i < 3; i++)
			levels.add(selectedLevels.get(i));
		return levels;
	}
	
	public void loadLevels() {
		levels = new ArrayList();
		String lv=Gdx.files.internal("pk_levels.txt").readString();
		String[] lva=lv.split(",");
		// Any entry whose AppUtils.toInt call throws is printed and skipped, so the list can hold
		// fewer numbers than entries.
		for(String e:lva) {
			try {
				int le=AppUtils.toInt(e);
				levels.add(le);
			}
			catch(Exception g) {
				g.printStackTrace();
			}
		}
	}
}
