/*
 * Builds the frame images drawn behind the board cells: one strip per cell on layer 0, then a
 * partition piece wherever the level marks a solid partition. Both passes place images using the
 * cell's row, its column, and that column's weight from the level data (missing weight counts as
 * 0). Partitions are added in the second pass, so they are drawn over the strips.
 */
package app.triple.board;

import app.board.BaseBoardGroup;
import app.core.ActorUtils;
import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import cn.lorrolix.triple.entity.Direction;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.PartitionType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.HashMap;
import java.util.Map;

public final class FrameLayer extends BaseBoardGroup {
    /**
     * Maps each layer-0 cell's cubicleData to its frame strip; it is null until initUI runs.
     */
    public HashMap frameActors;
    
    public FrameLayer(GameLevelHost game) {
        super(game);
    }

    @Override public final void initUI() {
        frameActors = new HashMap<>();
        GameBoard board = this.level;
        LevelData levelData = board.levelData;
        for (Cubicle cubicle : board.cells) {
            if(cubicle.cubicleData.layer!=0) continue;
            int r = cubicle.row, c = cubicle.column;
            Cubicle left = board.getNeighbor(cubicle, Direction.left), right = board.getNeighbor(cubicle, Direction.right);
            Map<GridPoint2, PartitionType> partitionTypes = levelData.partitionTypes;
            PartitionType pt1 = partitionTypes.get(new GridPoint2(cubicle.row, cubicle.column));
            PartitionType pt2 = partitionTypes.get(new GridPoint2(cubicle.row-1, cubicle.column));
            // A neighbour counts only if a partition entry exists: the right neighbour needs an
            // entry at (row, column), the left one at (row-1, column).
            if(pt1==null) right = null;
            if(pt2==null) left = null;
            String name = null; float w = 230, left1;
            // The image depends on which neighbours count. With neither, a narrower 210-pixel
            // strip is inset by 10 pixels.
            if(left!=null&&right!=null){
                name = "triple/frame2";
                left1 = 0;
            }else if(left!=null){
                name = "triple/frame4";
                left1 = 0;
            }else if(right==null){
                name = "triple/frame";
                left1 = 10;
                w = 210;
            }else{
                name = "triple/frame3";
                left1 = 0;
            }
            
            Actor frameA = ActorUtils.imageOf(name);
            frameA.setSize(w, 50);
            Object weightObj = levelData.weights.get(cubicle.column);
            float weight = 0;
            if(weightObj!=null) weight=(float)weightObj;
            // Row sets x and column sets y. For example, row 1, column 2, weight 0.5 and no
            // neighbours give x = 115 + 230 + 10 = 355 and y = 320 - 35 = 285.
            float x = weight*230+((r*230)+left1), y = c*160;
            frameA.setPosition(x, y-35);
            this.addActor(frameA);
            frameActors.put(cubicle.cubicleData, frameA);
        }

        for (Cubicle cubicle : board.cells) {
            if(cubicle.cubicleData.layer!=0) continue;
            int r = cubicle.row, c = cubicle.column;
            Map<GridPoint2, PartitionType> partitionTypes = levelData.partitionTypes;
            PartitionType pt = partitionTypes.get(new GridPoint2(r, c));
            String name = null;
            // Only solid partitions get a piece, and row 0 uses a different image from later rows.
            if(pt!=null&&pt==PartitionType.solid){
                if(cubicle.row==0){
                    name = "triple/framePartition";
                }else{
                    name = "triple/framePartition2";
                }
            }
            if(name!=null){
                Actor frameP = ActorUtils.imageOf(name);
                frameP.setSize(60, 100);
                Object weightObj = levelData.weights.get(cubicle.column);
                float weight = 0;
                if(weightObj!=null) weight=(float)weightObj;
                // The 60-pixel piece is placed 30 left of the cell's right edge, so it is centred
                // on that edge: row 0 with weight 0 spans 200 to 260, around 230.
                float x = weight*230+((r+1)*230-30), y = c*160-10;
                frameP.setPosition(x, y);
                this.addActor(frameP);
            }
        }
    }
}
